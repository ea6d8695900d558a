/*
 * Applies the result of a follow or unfollow request to a player detail row. An error resets the
 * detail to not-followed. A successful response stores the requested state, swaps which of the two
 * rows is visible, and sends a follow event carrying the user mid, serial id, sign and the
 * adapter's A/B map and statistics fields. An unsuccessful response changes nothing.
 */
package app.discover;

import android.view.View;

import app.draft.MiscUtils;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.me.bean.FollowUserBean;
import statistics.report.StatisticsReporter;

final class FollowCallback implements RequestListener2 {
    final PlayerListDetailAdapter.PlayerDetailViewHolder holder;
    final PlayDetailBean.PlayerDetail detail;
    final boolean isFollow;
    final long userId;

    /**
     * Arguments arrive as user id, detail, holder, then flag; a true flag becomes is_follow 1,
     * which the event labels follow.
     */
    FollowCallback(long userId, PlayDetailBean.PlayerDetail playerDetail, PlayerListDetailAdapter.PlayerDetailViewHolder holder, boolean z) {
        this.holder = holder;
        this.detail = playerDetail;
        this.isFollow = z;
        this.userId = userId;
    }

    @Override
    public final void onError(String str) {
        this.detail.setIs_follow(0);
    }

    @Override
    public final void onSuccess(Object obj) {
        // obj must be a FollowUserBean; the cast is unchecked.
        if (((FollowUserBean) obj).isSuccess()) {
            PlayDetailBean.PlayerDetail playerDetail = this.detail;
            playerDetail.setIs_follow(this.isFollow ? 1 : 0);
            PlayerListDetailAdapter.PlayerDetailViewHolder holder = this.holder;
            if (playerDetail.getIs_follow() == 0) {
                holder.unfollowRow.setVisibility(View.GONE);
                holder.followRow.setVisibility(View.VISIBLE);
                MiscUtils.reportFollow(this.userId, holder.getOuter().sharePageName);
            } else {
                holder.followRow.setVisibility(View.GONE);
                holder.unfollowRow.setVisibility(View.VISIBLE);
            }

            StatisticsReporter.reportFollowEvent("dynamicSharePage", playerDetail.getIs_follow() == 0 ? "unfollow" : "follow", playerDetail.getUser() != null ? playerDetail.getUser().getMid() : 0L, playerDetail.getSerial_id(), playerDetail.getSign(), PlayerListDetailAdapter.resolveAbMap(holder.getOuter(), playerDetail), holder.getOuter().statsFlag, holder.getOuter().statsGroup, holder.getOuter().statsSource);
        }
    }
}
