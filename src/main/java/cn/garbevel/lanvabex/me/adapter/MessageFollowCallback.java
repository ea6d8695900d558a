/*
 * Handles the reply to a follow or unfollow request made from the message page. On a successful
 * result it swaps which of the holder's follow and unfollow buttons is visible. It then sends a
 * "follow" analytics event through CollectManager whether or not the result reported success.
 * Errors produce no change.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.me.bean.FollowUserBean;

import app.abtest.CollectManager;

import java.util.HashMap;

final class MessageFollowCallback implements RequestListener2<FollowUserBean> {

    /**
     * Row whose follow and unfollow buttons are toggled; captured at request time and not
     * re-checked against what the row shows now.
     */
    final FansViewBinder.ViewHolder holder;

    /**
     * The action that was requested: true for follow, false for unfollow.
     */
    final boolean isFollow;

    /**
     * Id of the followed user, added to the event only when positive.
     */
    final long targetId;

    MessageFollowCallback(boolean isFollow, FansViewBinder.ViewHolder viewHolder, long targetId) {
        this.isFollow = isFollow;
        holder = viewHolder;
        this.targetId = targetId;
    }

    @Override
    public final void onError(String message) {
    }

    @Override
    public final void onSuccess(FollowUserBean followUserBean) {
        // A result without the success flag skips the button swap, but the event below is still
        // sent.
        if (followUserBean.isSuccess()) {
            boolean isFollow = this.isFollow;
            if (isFollow) {
                holder.mFollowTv.setVisibility(View.GONE);
                holder.mUnFollowTv.setVisibility(View.VISIBLE);
            } else {
                holder.mFollowTv.setVisibility(View.VISIBLE);
                holder.mUnFollowTv.setVisibility(View.GONE);
            }
        }
        // The type label comes from the requested action, not from the server result, so a failed
        // follow is still reported as "follow".
        String type = this.isFollow ? "follow" : "unfollow";
        // Any exception thrown while reporting is caught here, so it never leaves onSuccess.
        try {
            HashMap<String, String> hashMap = new HashMap<>(10);
            hashMap.put("page", "messagePage");
            hashMap.put("type", type);
            long targetId = this.targetId;
            // A positive id adds target_id, for example 42 becomes "42". An id of zero or below
            // leaves the key out of the map.
            if (targetId > 0) {
                hashMap.put("target_id", String.valueOf(targetId));
            }
            CollectManager.sendEvent("follow", hashMap, null, false);
        } catch (Exception ignored) {
        }
    }
}
