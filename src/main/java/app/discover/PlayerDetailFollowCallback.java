/*
 * Applies the result of a follow or unfollow request. A successful response stores the requested
 * state in the detail, swaps the follow and unfollow layouts, posts a switcher event and reports a
 * statistics event. followTarget is the requested state, not the previous one.
 */
package app.discover;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.discover.bean.PlayerCommentSwitcherEventBean;
import cn.garbevel.lanvabex.me.bean.FollowUserBean;

import app.draft.MiscUtils;
import statistics.report.StatisticsReporter;

import com.jeremyliao.liveeventbus.LiveEventBus;

final class PlayerDetailFollowCallback implements RequestListener2 {
    final PlayerDetailAdapter presenter;
    final PlayDetailBean.PlayerDetail detail;
    final boolean followTarget;
    final PlayerDetailAdapter.DetailViewHolder holder;
    final long mid;

    PlayerDetailFollowCallback(long mid, PlayDetailBean.PlayerDetail detail, PlayerDetailAdapter.DetailViewHolder holder, PlayerDetailAdapter presenter, boolean followTarget) {
        this.presenter = presenter;
        this.detail = detail;
        this.followTarget = followTarget;
        this.holder = holder;
        this.mid = mid;
    }

    @Override
    public final void onSuccess(Object model) {
        // A response that arrives but reports failure changes nothing.
        if (((FollowUserBean) model).isSuccess()) {
            PlayDetailBean.PlayerDetail playerDetail = detail;
            if (playerDetail != null) {
                // A follow request (followTarget true) sets is_follow to 1, shows unfollowLayout,
                // posts event 7 and reports "follow". An unfollow request sets 0, shows
                // followLayout, posts 6, reports "unfollow" and also calls MiscUtils.reportFollow.
                playerDetail.setIs_follow(this.followTarget ? 1 : 0);
                if (playerDetail.getIs_follow() == 0) {
                    holder.unfollowLayout.setVisibility(4);
                    holder.followLayout.setVisibility(0);
                    MiscUtils.reportFollow(this.mid, "dynamicSharePage");
                } else {
                    holder.followLayout.setVisibility(4);
                    holder.unfollowLayout.setVisibility(0);
                }
                LiveEventBus.get("player_comment_switcher").post(new PlayerCommentSwitcherEventBean(playerDetail.getIs_follow() == 0 ? 6 : 7));
                PlayerDetailAdapter playerDetailAdapter = presenter;
                playerDetailAdapter.getClass();
                // A missing user sends mid 0 and an empty ab is sent as null; the adapter's
                // enabled flag, page name and tag go with the event.
                StatisticsReporter.reportFollowEvent("dynamicSharePage", playerDetail.getIs_follow() == 0 ? "unfollow" : "follow", playerDetail.getUser() != null ? playerDetail.getUser().getMid() : 0L, playerDetail.getSerial_id(), playerDetail.getSign(), (playerDetail.getAb() == null || playerDetail.getAb().isEmpty()) ? null : playerDetail.getAb(), playerDetailAdapter.enabled, playerDetailAdapter.pageName, playerDetailAdapter.pageTag);
            }
        }
    }

    @Override
    public final void onError(String message) {
        // On error the detail is marked not followed, whatever was requested, and the layouts are
        // left unchanged.
        detail.setIs_follow(0);
    }
}
