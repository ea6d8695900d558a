/*
 * Writes the current draft's media list to the draft store under the draft's id, then reports
 * success. doInBackground reads the activity's draft when it runs, not when the task is built, and
 * onResult receives its Boolean.
 */
package cn.garbevel.lanvabex.album;

import app.draft.dao.DataSourceChecker;
import album.presenter.MaterialEditPresenter;
import cn.garbevel.common.bean.FetchDraftData;

final class MaterialEditSaveDraftTask extends kotlinx.coroutines.scheduling.IoTask {
    final MaterialEditActivity activity;

    MaterialEditSaveDraftTask(MaterialEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Object doInBackground() {
        MaterialEditActivity materialEditActivity = this.activity;
        MaterialEditPresenter materialEditPresenterOrg = materialEditActivity.draftPresenter;
        FetchDraftData.DraftData draftData = materialEditActivity.draft;
        materialEditPresenterOrg.getClass();
        // The write is skipped when there is no draft or no data source, yet TRUE is still
        // returned, so the result does not tell whether anything was saved.
        if (!(draftData == null || DataSourceChecker.get() == null)) {
            DataSourceChecker.get().updateDraftMedia(draftData.getId(), draftData.getMedia());
        }
        return Boolean.TRUE;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
    }
}
