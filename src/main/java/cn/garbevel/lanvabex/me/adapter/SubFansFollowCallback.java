/*
 * Handles the reply to a follow or unfollow request started from a SubFansViewBinder row. Only a
 * successful result does anything: it updates the row's buttons through
 * SubFansViewBinder.updateFollowState, writes the new state back into the list item and reports a
 * follow statistic with the binder's fromPage.
 */
package cn.garbevel.lanvabex.me.adapter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.me.bean.FollowUserBean;
import cn.garbevel.lanvabex.me.bean.SubFansBean;

import statistics.report.StatisticsReporter;

final class SubFansFollowCallback implements RequestListener2<FollowUserBean> {
    final SubFansViewBinder binder;
    final boolean isFollow;
    final SubFansViewBinder.ViewHolder holder;
    final long userMid;
    /**
     * The list item to update. It may be null, in which case only the UI and the statistic change.
     */
    final SubFansBean.DataBean.SubFans fans;

    SubFansFollowCallback(SubFansViewBinder subFansViewBinder, boolean isFollow, SubFansViewBinder.ViewHolder viewHolder, long mid, SubFansBean.DataBean.SubFans subFans) {
        this.binder = subFansViewBinder;
        this.isFollow = isFollow;
        this.holder = viewHolder;
        this.userMid = mid;
        this.fans = subFans;
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onSuccess(FollowUserBean followUserBean) {
        if (followUserBean.isSuccess()) {
            // 1 for follow and 0 for unfollow. The write-back keeps a later rebind, which treats
            // is_follow >= 1 as followed, showing the same buttons as the update just made.
            int followState = isFollow ? 1 : 0;
            SubFansViewBinder.updateFollowState(binder, isFollow, holder, userMid);
            SubFansBean.DataBean.SubFans subFans = fans;
            if (subFans != null) {
                subFans.setIs_follow(followState);
            }
            // Reported only inside the success branch, so failed requests never reach the
            // statistics.
            StatisticsReporter.reportFollowEvent(binder.fromPage, followState != 0 ? "follow" : "unfollow", userMid, "", "", null, false, "", "");
        }
    }
}
