/*
 * Relays the favor-list result started by FavorPresenter.loadFavors to the presenter's view.
 * Success passes the bean to showFavorList and an error calls showError, each only when the view
 * is non-null.
 */
package presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.me.bean.MeFavorListBean;

final class FavorCallback implements RequestListener2<MeFavorListBean> {

    /**
     * The view is read from the presenter when the result arrives, not when the request starts.
     */
    final FavorPresenter presenter;

    FavorCallback(FavorPresenter favorPresenter) {
        this.presenter = favorPresenter;
    }

    @Override
    public final void onError(String message) {
        if (this.presenter.view != null) {
            this.presenter.view.showError();
        }
    }

    @Override
    public final void onSuccess(MeFavorListBean meFavorListBean) {
        if (this.presenter.view != null) {
            this.presenter.view.showFavorList(meFavorListBean);
        }
    }
}
