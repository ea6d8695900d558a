/*
 * Background task that writes the current draft from the shared live data into local storage; it
 * does nothing when no draft is loaded.
 */
package album.presenter;

import app.rx2.Task;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import app.draft.dao.DataSourceChecker;

public final class DraftAutoSaver implements Task {
    @Override
    public final void run() {
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null) {
            DataSourceChecker.getInstance().saveLocalDraft(draftData);
        }
    }
}
