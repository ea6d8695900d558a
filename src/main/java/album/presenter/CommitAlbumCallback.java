/*
 * Handles the server reply to the album commit issued by MediaFilterTask. On success, or on the
 * error string "6010", it closes the loading dialog, marks the presenter as committed, tells the
 * submit fragment and queues AlbumSubmitRefresh to delete the local draft. Any other error only
 * closes the dialog.
 */
package album.presenter;

import app.rx2.RequestHelper;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.album.bean.CommitAlbumBean;
import cn.garbevel.lanvabex.album.fragments.ProductSubmitFragment;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

final class CommitAlbumCallback implements RequestListener2 {
    final MediaFilterTask task;

    CommitAlbumCallback(MediaFilterTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(Object obj) {
        CommitAlbumBean commitAlbumBean = (CommitAlbumBean) obj;
        ToastProgressDialog.dismissInstance();
        MediaFilterTask mediaFilterTask = task;
        ProductSubmitPresenter.ProductSubmitListener productSubmitListener = mediaFilterTask.listener;
        if (productSubmitListener != null) {
            // Setting committed makes ProductPresenter.autoSave return early from now on, so the
            // committed draft is not saved again.
            mediaFilterTask.presenter.committed = true;
            ((ProductSubmitFragment) productSubmitListener).onAlbumCommitted(commitAlbumBean);
        }
        RequestHelper.subscribe(new AlbumSubmitRefresh(this));
    }

    @Override
    public final void onError(String str) {
        ToastProgressDialog.dismissInstance();
        // This code is handled like success, but the fragment receives null because there is no
        // commit bean.
        if (String.valueOf(6010).equals(str)) {
            MediaFilterTask mediaFilterTask = task;
            ProductSubmitPresenter.ProductSubmitListener productSubmitListener = mediaFilterTask.listener;
            if (productSubmitListener != null) {
                mediaFilterTask.presenter.committed = true;
                ((ProductSubmitFragment) productSubmitListener).onAlbumCommitted(null);
            }
            RequestHelper.subscribe(new AlbumSubmitRefresh(this));
        }
    }
}
