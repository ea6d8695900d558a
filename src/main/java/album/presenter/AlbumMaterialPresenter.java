/*
 * Fetches a shared album and the material list of one cloud album over the network, and hands each
 * result to the view given to the constructor. loadAlbum wraps its listener in AlbumNetCallback
 * and loadAlbumMaterial wraps its listener in CloudMaterialCallback. Because of those wrappers, a
 * reply whose isSuccess() is false arrives at onError with the server's message. loadAlbum casts
 * the view to AlbumMaterialFragment, so callers of that method must supply that fragment.
 */
package album.presenter;

import app.album.api.CloudAlbumMaterialRequest;
import app.album.api.FetchShareAlbumTask;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.bean.CloudAlbumMaterialResultBean;
import cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import editor.view.DraftMediaListener;

public final class AlbumMaterialPresenter {
    private DraftMediaListener view;

    public AlbumMaterialPresenter(DraftMediaListener draftMediaListener) {
        this.view = draftMediaListener;
    }

    public final void loadAlbum(long tid) {
        new FetchShareAlbumTask(tid, new AlbumNetCallback(new RequestListener2<AlbumBean>() {
            @Override
            public final void onSuccess(AlbumBean data) {
                ((AlbumMaterialFragment) AlbumMaterialPresenter.this.view).onAlbumsLoaded(data);
            }

            @Override
            public final void onError(String message) {
                ((AlbumMaterialFragment) AlbumMaterialPresenter.this.view).showEmptyState();
            }
        })).runPost();
    }

    /**
     * albumId and mediaType go into the request. mediaType and isDelete are only captured so that
     * they can be passed back with the list.
     */
    public final void loadAlbumMaterial(long mediaType, int albumId, int isDelete) {
        RequestListener2 listener = new RequestListener2<CloudAlbumMaterialResultBean>() {
            @Override
            public final void onSuccess(CloudAlbumMaterialResultBean data) {
                // mediaType and isDelete are returned unchanged alongside the list, so the view
                // can tell which request this list belongs to.
                AlbumMaterialPresenter.this.view.onMediaListLoaded(data.getData().getList(), mediaType, isDelete);
            }

            @Override
            public final void onError(String message) {
                ToastUtils2.showShortToast(message);
                // A failure shows the message and dismisses the shared progress dialog. The
                // success path does not dismiss the dialog here.
                ToastProgressDialog.dismissInstance();
            }
        };
        new CloudAlbumMaterialRequest(albumId, mediaType, new CloudMaterialCallback(listener)).runPost();
    }
}
