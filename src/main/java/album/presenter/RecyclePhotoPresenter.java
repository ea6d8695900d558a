/*
 * Fetches the deleted photos for a tid through DraftRepository and forwards the payload or the
 * failure to RecyclePhotoFragment. The view is held as RecyclePhotoView but cast to that fragment
 * in both callbacks, so it must be that class.
 */
package album.presenter;

import app.draft2.DraftRepository;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.lanvabex.album.fragments.RecyclePhotoFragment;
import editor.view.RecyclePhotoView;

public final class RecyclePhotoPresenter {
    private RecyclePhotoView view;

    public RecyclePhotoPresenter(RecyclePhotoView recyclePhotoView) {
        this.view = recyclePhotoView;
    }

    public final void loadRecyclePhotos(long tid) {
        DraftRepository.fetchRecyclePhotos(tid, new RequestListener2<RecyclePhotoBean>() {
            // Only getData() is passed on. Any isSuccess() handling is left to DraftRepository or
            // the fragment.
            @Override
            public final void onSuccess(RecyclePhotoBean data) {
                ((RecyclePhotoFragment) RecyclePhotoPresenter.this.view).onPhotosLoaded(data.getData());
            }

            // The error message is not forwarded; the fragment shows its own error state.
            @Override
            public final void onError(String message) {
                ((RecyclePhotoFragment) RecyclePhotoPresenter.this.view).showError();
            }
        });
    }
}
