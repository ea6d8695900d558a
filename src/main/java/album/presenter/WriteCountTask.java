/*
 * bindDraft starts this task through RequestHelper.subscribeEmitter, bound to the presenter's
 * lifecycle; the result sets or clears the subtitle label on the presenter's view.
 */
package album.presenter;

import app.draft.dao.DataSourceChecker;
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment;

/**
 * Carries the draft id. doInBackground() counts the saved subtitle segments for that id through the data
 * source.
 */
final class WriteCountTask extends kotlinx.coroutines.scheduling.IoTask {
    final AlbumDraftPresenter presenter;
    final String id;

    WriteCountTask(AlbumDraftPresenter presenter, String id) {
        super();

        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public final Object doInBackground() {
        // bindDraft starts this task only after it finds a data source, and the data source is
        // fetched again here.
        return (Object)DataSourceChecker.getDataSource().countSegments(this.id);
    }

    @Override
    public final void onResult(Object count) {
        // A positive count is shown, so 4 gives "已写4段"; zero clears the label, so text left from
        // an earlier draft does not remain.
        int i = ((Integer)count).intValue();
        if (i > 0) {
            ((ProductAlbumFragment)this.presenter.view).setSubtitleName(String.format("已写%d段", Integer.valueOf(i)));
        } else {
            ((ProductAlbumFragment)this.presenter.view).setSubtitleName("");
        }
    }
}
