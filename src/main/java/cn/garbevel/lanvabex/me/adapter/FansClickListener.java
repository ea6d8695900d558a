/*
 * Routes a tap to the static FansViewBinder.unfollow, with the binder, the row holder and the user
 * mid captured when the listener was created.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;

public final class FansClickListener implements View.OnClickListener {
    public final FansViewBinder binder;
    public final FansViewBinder.ViewHolder holder;
    public final long userMid;

    public FansClickListener(FansViewBinder fansViewBinder, FansViewBinder.ViewHolder viewHolder, long mid) {
        binder = fansViewBinder;
        this.holder = viewHolder;
        this.userMid = mid;
    }

    @Override
    public final void onClick(View view) {
        // The mid is a copy taken at construction, so later changes to the row's data do not
        // affect which user this tap targets.
        long mid=userMid;
        FansViewBinder.ViewHolder viewHolder=holder;
        FansViewBinder.unfollow(binder, viewHolder, mid);
    }
}
