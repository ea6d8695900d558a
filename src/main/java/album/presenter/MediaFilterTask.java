/*
 * Second stage of ProductPresenter.commitAlbum, run after the draft has been saved. On an I/O
 * thread it prunes the draft's media list. If any media remain, it asks DraftDataManager to commit
 * the album with CommitAlbumCallback as the listener; otherwise it only closes the loading dialog.
 * The title, description, type, album id and listener are passed through unchanged.
 * CommitAlbumCallback reads the listener and presenter back from this task.
 */
package album.presenter;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import app.draft2.DraftDataManager;

import java.util.ArrayList;

final class MediaFilterTask extends kotlinx.coroutines.scheduling.IoTask {
    final FetchDraftData.DraftData draftData;
    final ProductSubmitPresenter.ProductSubmitListener listener;
    final ProductPresenter presenter;
    final String title;
    final long albumId;
    final String description;
    final int type;

    MediaFilterTask(int type, long albumId, FetchDraftData.DraftData draftData, ProductPresenter presenter, ProductSubmitPresenter.ProductSubmitListener listener, String title, String description) {
        this.presenter = presenter;
        this.draftData = draftData;
        this.albumId = albumId;
        this.title = title;
        this.description = description;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final Object doInBackground() {
        // Entries are gathered first and removed afterwards, because removing inside the for-each
        // loop would throw ConcurrentModificationException.
        ArrayList arrayList = new ArrayList();
        FetchDraftData.DraftData draftData = this.draftData;
        // drop empty entries and photos that are still local only
        for (FetchDraftData.DraftData.MediaBean mediaBean : draftData.getMedia()) {
            if (mediaBean == null || mediaBean.isNativePhoto()) {
                arrayList.add(mediaBean);
            }
        }
        draftData.getMedia().removeAll(arrayList);
        // For example, media [A, null, B] where B is a native photo becomes [A] and yields true. A
        // list that holds only native photos yields false. The draft's own list is changed.
        return Util.isEmpty(draftData.getMedia()) ? false : true;
    }

    @Override
    public final void onResult(Object core) {
        if (((Boolean) core).booleanValue()) {
            DraftDataManager.getInstance().commitAlbum(this.albumId, this.title, this.description, this.type, this.draftData, new CommitAlbumCallback(this));
        } else {
            ToastProgressDialog.dismissInstance();
        }
    }
}
