/*
 * Writes the media being edited in VideoEditActivity back into the draft store and publishes the
 * draft through DraftDataLiveData. doInBackground returns an empty string on every path, and
 * onResult finishes the activity whether or not anything was saved.
 */
package cn.garbevel.lanvabex.album;

import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import app.draft.dao.DataSourceChecker;

final class DraftSaveTask extends kotlinx.coroutines.scheduling.IoTask {
    final VideoEditActivity activity;

    DraftSaveTask(VideoEditActivity videoEditActivity) {
        this.activity = videoEditActivity;
    }

    @Override
    public final Object doInBackground() {
        // A missing store, draft or current media each end the task here with nothing written.
        if (DataSourceChecker.getStore() == null) {
            return "";
        }
        VideoEditActivity videoEditActivity = this.activity;
        if (videoEditActivity.draftData == null) {
            return "";
        }
        if (videoEditActivity.currentMedia == null) {
            return "";
        }
        // The edited URL is first copied into the draft's list entry at mediaIndex, so the
        // updateMedias call below persists a list that already holds that URL, alongside the
        // per-media volume and time update.
        if (videoEditActivity.draftData.getMedia() != null && this.activity.draftData.getMedia().get(this.activity.mediaIndex) != null) {
            this.activity.draftData.getMedia().get(this.activity.mediaIndex).setV_url(this.activity.currentMedia.getV_url());
        }
        VideoEditActivity videoEditActivity2 = this.activity;
        DataSourceChecker.getStore().updateMediaVolume(videoEditActivity2.draftData.getId(), videoEditActivity2.currentMedia.getLocal_id(), videoEditActivity2.currentMedia.getV_url(), videoEditActivity2.currentMedia.getMusic_vol(), videoEditActivity2.currentMedia.getBmt(), videoEditActivity2.currentMedia.getEmt());
        DataSourceChecker.getStore().updateMedias(videoEditActivity2.draftData.getMedia());
        DraftDataLiveData.getInstance().setDraftDataValue(videoEditActivity2.draftData);
        return "";
    }

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        this.activity.finish();
    }
}
