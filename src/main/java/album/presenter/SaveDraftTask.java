/*
 * A task, run through RequestHelper.subscribe, that saves a whole draft through the data source.
 * loadDraft uses it for a newly created default draft, and it does nothing without a data source.
 */
package album.presenter;

import app.rx2.Task;
import app.draft.dao.DataSourceChecker;
import cn.garbevel.common.bean.FetchDraftData;

final class SaveDraftTask implements Task {
    final FetchDraftData.DraftData draft;

    SaveDraftTask(FetchDraftData.DraftData draft) {
        this.draft = draft;
    }

    @Override
    public final void run() {
        // When there is no data source the draft is not saved, and no error is reported.
        if (DataSourceChecker.getDataSource() != null) {
            DataSourceChecker.getDataSource().saveDraft(draft);
        }
    }
}
