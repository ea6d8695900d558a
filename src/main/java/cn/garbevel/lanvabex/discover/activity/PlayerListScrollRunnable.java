/*
 * Reattaches the player to the current item's video container in PlayerListDetailActivity, reached
 * through the player listener. It does nothing if there is no current holder, the holder has no
 * container, or no player helper exists.
 */
package cn.garbevel.lanvabex.discover.activity;

import app.discover.PlayerListDetailAdapter;

public final class PlayerListScrollRunnable implements Runnable {
    public final PlayerListDetailActivity.PlayerListener owner;

    public PlayerListScrollRunnable(PlayerListDetailActivity.PlayerListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PlayerListDetailActivity activity = owner.activity;
        PlayerListDetailAdapter.ItemHolder itemHolder = activity.getCurrentHolder();
        if (itemHolder == null || itemHolder.videoContainer == null) {
            return;
        }
        if (activity.playerHelper != null) {
            activity.playerHelper.attachContainer(itemHolder.videoContainer);
        }
    }
}
