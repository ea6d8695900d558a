package cn.garbevel.lanvabex.album;

import app.draft.dao.DataSourceChecker;
import app.rx2.Task;
import cn.garbevel.common.bean.FetchDraftData;

/**
 * Stores the draft row again after its expected duration was recalculated.
 */
final class DraftUpdateTask implements Task {
    private final FetchDraftData.DraftData draft;

    DraftUpdateTask(FetchDraftData.DraftData draft) {
        this.draft = draft;
    }

    @Override
    public void run() {
        DataSourceChecker.getInstance().updateDraft(draft);
    }
}
