/*
 * When the dialog closes, tells the hosting PlayerListDetailActivity through onCommentInputClosed;
 * nothing happens when the outer adapter has no host.
 */
package app.discover;

import android.content.DialogInterface;

import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;

final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    final PlayerListDetailAdapter.PlayerDetailViewHolder holder;

    PlayerDismissListener(PlayerListDetailAdapter.PlayerDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = this.holder;
        // A non-null host must be a PlayerListDetailActivity, or the cast fails.
        if (holder.getOuter().host != null) {
            ((PlayerListDetailActivity) holder.getOuter().host).onCommentInputClosed();
        }
    }
}
