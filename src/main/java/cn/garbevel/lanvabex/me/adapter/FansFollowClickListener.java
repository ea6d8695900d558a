/*
 * Routes a tap to the static FansViewBinder.follow, with the binder, the row holder and the user
 * mid captured when the listener was created.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;

public final class FansFollowClickListener implements View.OnClickListener {
    public final FansViewBinder binder;
    public final FansViewBinder.ViewHolder holder;
    public final long userMid;

    public FansFollowClickListener(FansViewBinder fansViewBinder, FansViewBinder.ViewHolder viewHolder, long mid) {
        binder = fansViewBinder;
        this.holder = viewHolder;
        this.userMid = mid;
    }

    @Override
    public final void onClick(View view) {
        // The mid is a copy taken at construction, so later changes to the row's data do not
        // affect which user this tap targets.
        long mid=this.userMid;
        FansViewBinder.ViewHolder viewHolder=holder;
        FansViewBinder.follow(binder,viewHolder,mid);
    }
}
