/*
 * Handles the result of a batch request started by CollectAlbumPresenter.submitAlbumItems and
 * reports it to that presenter's weakly held list view. A successful result gives the view the
 * stored position through onPageChanged, while a network failure or an unsuccessful result shows
 * the empty state.
 */
package presenter;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.CollectAlbumBean;

import view.ListCallbacks;

final class CollectAlbumCallback implements NetCallback<BaseResultBean> {

    final int position;

    final CollectAlbumPresenter presenter;

    /**
     * The album item argument is not stored; only the position is kept.
     */
    CollectAlbumCallback(CollectAlbumPresenter collectAlbumPresenter, CollectAlbumBean.DataBean.CollectAlbumListBean collectAlbumListBean, int i) {
        this.presenter = collectAlbumPresenter;
        this.position = i;
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        // The toast is shown even when the view is already gone.
        ToastUtils2.showShortToast(errorMessage.getMessage());
        // viewRef is null after detachView, and get() returns null once the view is collected;
        // either way the view update is skipped.
        if (this.presenter.viewRef == null || this.presenter.viewRef.get() == null) {
            return;
        }
        ((ListCallbacks) this.presenter.viewRef.get()).showEmptyState();
    }

    @Override
    public final void onSuccess(BaseResultBean baseResultBean) {
        if (baseResultBean.isSuccess()) {
            if (this.presenter.viewRef == null || this.presenter.viewRef.get() == null) {
                return;
            }
            ((ListCallbacks) this.presenter.viewRef.get()).onPageChanged(this.position);
            return;
        }
        if (this.presenter.viewRef == null || this.presenter.viewRef.get() == null) {
            return;
        }
        ((ListCallbacks) this.presenter.viewRef.get()).showEmptyState();
    }
}
