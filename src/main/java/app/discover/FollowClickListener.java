/*
 * Handles the follow button on the play detail page. Logged-out users go to login; for others it
 * sends a follow or unfollow request, and PlayerDetailFollowCallback applies the result to the
 * detail and the holder.
 */
package app.discover;

import android.view.View;

import app.account.UserApi;
import app.account.UserSession;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.me.activity.LoginActivity;

final class FollowClickListener implements View.OnClickListener {
    final PlayerDetailAdapter presenter;
    final PlayDetailBean.PlayerDetail detail;
    final PlayerDetailAdapter.DetailViewHolder callback;

    FollowClickListener(PlayDetailBean.PlayerDetail playerDetail, PlayerDetailAdapter.DetailViewHolder detailViewHolder, PlayerDetailAdapter playerDetailAdapter) {
        this.presenter = playerDetailAdapter;
        this.detail = playerDetail;
        this.callback = detailViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Login is checked first, so no request is sent for a logged-out user; the login screen
        // gets "follow" as its action label.
        if (!UserSession.isLoggedIn()) {
            PlayerDetailAdapter playerDetailAdapter = this.presenter;
            LoginActivity.start(playerDetailAdapter.activity, "dynamicSharePage", "follow");
            return;
        }
        PlayerDetailAdapter playerDetailAdapter2 = this.presenter;
        PlayDetailBean.PlayerDetail playerDetail2 = this.detail;
        // The request is the opposite of the current state: is_follow 0 asks to follow, any other
        // value asks to unfollow.
        boolean follow = playerDetail2.getIs_follow() == 0;
        long mid = playerDetail2.getUser().getMid();
        playerDetailAdapter2.getClass();
        if (playerDetail2 != null) {
            PlayerDetailAdapter.DetailViewHolder detailViewHolder = this.callback;
            // No request is sent without a holder, because the callback needs its layouts to show
            // the result.
            if (detailViewHolder != null) {
                UserApi.followUser("dynamicSharePage", follow, mid, new PlayerDetailFollowCallback(mid, playerDetail2, detailViewHolder, playerDetailAdapter2, follow));
            }
        }
    }
}
