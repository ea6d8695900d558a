/*
 * Background task queued after an album commit succeeds; it deletes the committed draft from local
 * storage.
 */
package album.presenter;

import app.rx2.Task;
import app.draft.dao.DataSourceChecker;

final class AlbumSubmitRefresh implements Task {
    final CommitAlbumCallback task;

    AlbumSubmitRefresh(CommitAlbumCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (DataSourceChecker.getInstance() != null) {
            // The draft is reached through the callback's filter task, so it is the same object
            // that was committed.
            DataSourceChecker.getInstance().deleteDraft(task.task.draftData);
        }
    }
}
