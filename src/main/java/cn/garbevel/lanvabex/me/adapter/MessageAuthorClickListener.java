/*
 * Opens the profile screen of the user whose mid was captured when the listener was created.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;

import cn.garbevel.lanvabex.me.activity.PersonMainActivity;

public final class MessageAuthorClickListener implements View.OnClickListener {
    public final MessageCommentViewBinder.ViewHolder holder;
    public final long userMid;

    public MessageAuthorClickListener(MessageCommentViewBinder.ViewHolder viewHolder, long mid) {
        this.holder = viewHolder;
        this.userMid = mid;
    }

    @Override
    public final void onClick(View view) {
        // The Context comes from the holder's mUserIv view, so that view must still be bound at
        // click time.
        PersonMainActivity.startWithFrom(holder.mUserIv.getContext(), "commentMessagePage", userMid, "authorProfile");
    }
}
