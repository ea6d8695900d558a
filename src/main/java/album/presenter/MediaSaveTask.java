/*
 * A task, run through RequestHelper.subscribe, that writes a draft's media list to the data
 * source; it does nothing when there is no data source.
 */
package album.presenter;

import app.rx2.Task;
import app.draft.dao.DataSourceChecker;
import cn.garbevel.common.bean.FetchDraftData;

public final class MediaSaveTask implements Task {
    public final FetchDraftData.DraftData draft;

    public MediaSaveTask(FetchDraftData.DraftData draft) {
        this.draft = draft;
    }

    @Override
    public final void run() {
        // The data source is fetched again for the write, after this null check.
        if (DataSourceChecker.getDataSource() != null) {
            DataSourceChecker.getDataSource().updateMediaList(draft.getMedia());
        }
    }
}
