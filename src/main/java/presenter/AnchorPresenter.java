/*
 * Fetches profile data for a user through UserApi and forwards it to the UserProfileCallbacks view
 * given at construction. Identity lookups end in either an identity display or a no-anchor state,
 * user info is handed over as received, and follow requests go out with a listener that discards
 * the outcome.
 */
package presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.me.UserInfoBean;
import cn.garbevel.lanvabex.me.bean.AnchorIdentityBean;

import app.account.UserApi;

import view.UserProfileCallbacks;

public final class AnchorPresenter {
    /**
     * Set only by the constructor and never cleared here, and the callbacks call it without a null
     * check.
     */
    private UserProfileCallbacks view;

    public static void followUser(long userId, boolean follow) {
        // FollowUserCallback ignores both outcomes, so a failed follow reaches no view.
        UserApi.followUser("profilePage", follow, userId, new FollowUserCallback());
    }

    public void loadIdentity(long userId) {
        UserApi.getAnchorIdentity(userId, new RequestListener2<AnchorIdentityBean>() {
            @Override
            public void onError(String message) {
                // A failed request looks the same to the view as a null identity: both show no
                // anchor.
                AnchorPresenter.this.view.showNoAnchor();
            }

            @Override
            public void onSuccess(AnchorIdentityBean anchorIdentityBean) {
                if (anchorIdentityBean != null) {
                    AnchorPresenter.this.view.showAnchorIdentity(anchorIdentityBean);
                } else {
                    AnchorPresenter.this.view.showNoAnchor();
                }
            }
        });
    }

    /**
     * refresh is not used, so the request is the same either way.
     */
    public void loadUserInfo(long userId, boolean refresh) {
        UserApi.getUserInfo(userId, new RequestListener2<UserInfoBean>() {
            @Override
            public void onError(String message) {
                // An error only calls onLoadStart, and no user info reaches the view.
                AnchorPresenter.this.view.onLoadStart();
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // The bean is passed on even if null, unlike the identity path.
                AnchorPresenter.this.view.showUserInfo(userInfoBean);
            }
        });
    }

    public AnchorPresenter(UserProfileCallbacks userProfileCallbacks) {
        this.view = userProfileCallbacks;
    }
}
