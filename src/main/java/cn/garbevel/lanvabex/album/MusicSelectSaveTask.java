/*
 * Saves MusicSelectActivity's music list into the given draft, both in the draft store and on the
 * draft object, and publishes the draft through DraftDataLiveData. doInBackground returns true on
 * its one path, so onResult finishes the activity unconditionally.
 */
package cn.garbevel.lanvabex.album;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import app.draft.dao.DataSourceChecker;
import app.draft.dao.DraftDataDao;

final class MusicSelectSaveTask extends kotlinx.coroutines.scheduling.IoTask {

    final MusicSelectActivity activity;

    final FetchDraftData.DraftData draftData;

    MusicSelectSaveTask(MusicSelectActivity musicSelectActivity, FetchDraftData.DraftData draftData) {
        this.activity = musicSelectActivity;
        this.draftData = draftData;
    }

    @Override
    public final Object doInBackground() {
        DraftDataDao store = DataSourceChecker.getStore();
        FetchDraftData.DraftData draftData = this.draftData;
        // The store is written first, so LiveData observers are told of the new list only after
        // saveMusics has returned.
        store.saveMusics(draftData.getId(), this.activity.musicList);
        draftData.setMusics(this.activity.musicList);
        DraftDataLiveData.getInstance().setDraftDataValue(draftData);
        return Boolean.TRUE;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        this.activity.finish();
    }
}
