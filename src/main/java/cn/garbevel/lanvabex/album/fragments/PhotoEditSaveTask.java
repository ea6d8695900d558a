/*
 * Saves the current media's crop state. Off the main thread it writes the crop x, y, w, h, scale
 * and model for the media's local id to the draft store. Back on the main thread it updates the
 * draft cover when this media is the cover.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import app.draft.dao.DataSourceChecker;
import app.draft2.DraftDataManager;

final class PhotoEditSaveTask extends kotlinx.coroutines.scheduling.IoTask<String> {
    final PhotoEditFragment fragment;

    PhotoEditSaveTask(PhotoEditFragment photoEditFragment) {
        this.fragment = photoEditFragment;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final String doInBackground() {
        FetchDraftData.DraftData.CropShowRecover crop_show_recover = this.fragment.mediaBean.getCrop_show_recover();
        // Skipped when the store instance or the crop data is missing; onResult still runs
        // afterwards.
        if (DataSourceChecker.getInstance() != null && crop_show_recover != null) {
            DataSourceChecker.getInstance().updateCropShowRecover(this.fragment.mediaBean.getLocal_id(), crop_show_recover.getX(), crop_show_recover.getY(), crop_show_recover.getW(), crop_show_recover.getH(), crop_show_recover.getScale(), crop_show_recover.getModel());
        }
        return "";
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final void onResult(String str) {
        if (DraftDataManager.isCoverMedia(this.fragment.mediaBean)) {
            DraftDataManager.updateDraftCover(DraftDataLiveData.getInstance().getValue(), this.fragment.mediaBean);
        }
    }
}
