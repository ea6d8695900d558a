/*
 * Wraps one draft in a Task whose run saves it through the shared DataSourceChecker instance; the
 * draft is fixed at construction, so every run saves that same draft object.
 */
package cn.garbevel.lanvabex.album;

import app.draft.dao.DataSourceChecker;
import app.rx2.Task;
import cn.garbevel.common.bean.FetchDraftData;

public final class DraftSaveCallback implements Task {
    public final FetchDraftData.DraftData draft;

    public DraftSaveCallback(FetchDraftData.DraftData draftData) {
        this.draft = draftData;
    }

    @Override
    public final void run() {
        int i = ProductMainActivity.DEFAULT_INT;
        DataSourceChecker.get().saveDraft(this.draft);
    }
}
