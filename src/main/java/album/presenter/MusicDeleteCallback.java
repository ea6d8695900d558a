/*
 * Handles the batch-delete response for MusicPresenter. It passes the number of songs left to the
 * view's onSelect, or the error text to onError. Both go through the presenter's weak view
 * reference, so nothing happens once the presenter is detached or the view has been collected.
 */
package album.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.album.bean.MusicCollectDelResultBean;

final class MusicDeleteCallback implements RequestListener2 {
    final MusicPresenter presenter;

    MusicDeleteCallback(MusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object object) {
        MusicCollectDelResultBean delResultBean = (MusicCollectDelResultBean) object;
        // viewRef becomes null after detach, and get() returns null after the view is garbage
        // collected; both cases drop the result.
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            presenter.viewRef.get().onSelect(delResultBean.getData().getLeft_music_num());
        }
    }

    @Override
    public final void onError(String error) {
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            presenter.viewRef.get().onError(error);
        }
    }
}
