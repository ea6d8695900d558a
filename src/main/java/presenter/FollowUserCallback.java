/*
 * Gives AnchorPresenter.followUser a listener whose success and error handlers are empty, so no
 * view learns the outcome, including errors.
 */
package presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.me.bean.FollowUserBean;

// The follow result is not used.
final class FollowUserCallback implements RequestListener2<FollowUserBean> {
    FollowUserCallback() {
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onSuccess(FollowUserBean followUserBean) {
    }
}
