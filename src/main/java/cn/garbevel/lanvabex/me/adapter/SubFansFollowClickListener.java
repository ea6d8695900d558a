/*
 * Starts a follow request when a fan row's follow button is tapped, through the static
 * SubFansViewBinder.followUser with the binder, holder and item captured at bind time.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;

import cn.garbevel.lanvabex.me.bean.SubFansBean;

public final class SubFansFollowClickListener implements View.OnClickListener {
    public final SubFansViewBinder binder;
    public final SubFansViewBinder.ViewHolder holder;
    public final SubFansBean.DataBean.SubFans fans;

    public SubFansFollowClickListener(SubFansViewBinder subFansViewBinder, SubFansViewBinder.ViewHolder viewHolder, SubFansBean.DataBean.SubFans subFans) {
        this.binder = subFansViewBinder;
        this.holder = viewHolder;
        this.fans = subFans;
    }

    @Override
    public final void onClick(View view) {
        // The item is the one captured when onBindViewHolder created this listener. Each bind
        // creates a new listener, so a recycled holder targets its current item.
        SubFansBean.DataBean.SubFans subFans=this.fans;
        SubFansViewBinder.ViewHolder viewHolder=this.holder;
        SubFansViewBinder.followUser(binder, viewHolder, subFans);
    }
}
