/*
 * Fetches the recycle-bin album list for a tid through DraftRepository and forwards the payload or
 * the failure to RecycleAlbumFragment. The view is held as RecycleAlbumView but cast to that
 * fragment in both callbacks, so it must be that class.
 */
package album.presenter;

import app.draft2.DraftRepository;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.album.bean.RecycleAlbumBean;
import cn.garbevel.lanvabex.album.fragments.RecycleAlbumFragment;
import editor.view.RecycleAlbumView;

public final class RecycleAlbumPresenter {
    private RecycleAlbumView view;

    public RecycleAlbumPresenter(RecycleAlbumView recycleAlbumView) {
        this.view = recycleAlbumView;
    }

    public final void loadRecycleAlbum(long tid) {
        DraftRepository.fetchRecycleAlbum(tid, new RequestListener2<RecycleAlbumBean>() {
            // Only the payload from getData() is forwarded. No isSuccess() check is made here, so
            // any filtering of rejected replies happens in DraftRepository or the fragment.
            @Override
            public final void onSuccess(RecycleAlbumBean data) {
                ((RecycleAlbumFragment) RecycleAlbumPresenter.this.view).onDataLoaded(data.getData());
            }

            // The error message is dropped, and the fragment is only told that the load failed.
            @Override
            public final void onError(String message) {
                ((RecycleAlbumFragment) RecycleAlbumPresenter.this.view).onLoadFailed();
            }
        });
    }
}
