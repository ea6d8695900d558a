/*
 * Background task that writes the current media's angle to AlbumDatabase, replaces the draft's
 * media list with the list returned, and republishes the draft through DraftDataLiveData; its
 * result step then sends the host back.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.db.AlbumDatabase;

import java.util.List;

class ReloadMediaTask extends BackgroundTask<String> {
    final PhotoEditFragment fragment;
    ReloadMediaTask(PhotoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String doInBackground() {
        // With no database instance, nothing is written and the draft is not republished.
        if (AlbumDatabase.getInstance() != null) {
            List<MediaBean> medias = AlbumDatabase.getInstance().updateMediaAngle(fragment.draft.getId(), fragment.media.getLocal_id(), fragment.media.getAngle());
            fragment.draft.setMedia(medias);
            DraftDataLiveData.getInstance().setDraftDataValue(fragment.draft);
        }
        return "";
    }

    @Override
    public void onResult(String result) {
        if (fragment.host != null)
            fragment.host.goBack();
    }
}
