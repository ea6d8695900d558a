/*
 * Toggles following of a detail's author. A logged-out user is sent to login. Otherwise
 * UserApi.followUser is called, and its result goes to a PlayerDetailFollowCallback that receives
 * the author id, detail, holder, adapter and direction.
 */
package app.discover;

import android.view.View;

import app.account.UserApi;
import app.account.UserSession;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.me.activity.LoginActivity;

final class FollowClickListener2 implements View.OnClickListener {
    final PlayerDetailAdapter adapter;
    final PlayDetailBean.PlayerDetail detail;
    final PlayerDetailAdapter.DetailViewHolder viewHolder;

    FollowClickListener2(PlayDetailBean.PlayerDetail playerDetail, PlayerDetailAdapter.DetailViewHolder detailViewHolder, PlayerDetailAdapter playerDetailAdapter) {
        this.adapter = playerDetailAdapter;
        this.detail = playerDetail;
        this.viewHolder = detailViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        PlayerDetailAdapter.DetailViewHolder detailViewHolder = this.viewHolder;
        if (!UserSession.isLoggedIn()) {
            // The two strings tell the login screen which page and action started it; this click
            // then returns without sending any follow request.
            LoginActivity.start(this.adapter.activity, "dynamicSharePage", "follow");
            return;
        }
        // z is true only when is_follow is 0: 0 gives true, so a follow is requested, and 1 gives
        // false, so an unfollow is requested. The same value goes to the callback so it knows
        // which way the request went.
        boolean z = playerDetail.getIs_follow() == 0;
        long mid = playerDetail.getUser().getMid();
        PlayerDetailAdapter playerDetailAdapter = this.adapter;
        if (playerDetail != null && detailViewHolder != null) {
            UserApi.followUser("dynamicSharePage", z, mid, new PlayerDetailFollowCallback(mid, playerDetail, detailViewHolder, playerDetailAdapter, z));
        }
    }
}
