/*
 * Acts as a PlayCommentDialogManager comment listener that holds a list detail activity together
 * with two ints, index and total, all fixed at construction.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.lanvabex.discover.manager.PlayCommentDialogManager;

public final class UploadErrorClickListener implements PlayCommentDialogManager.OnCommentListener {
    public final PlayerListDetailActivity activity;
    public final int index;
    public final int total;

    public UploadErrorClickListener(PlayerListDetailActivity playerListDetailActivity, int i, int i2) {
        this.activity = playerListDetailActivity;
        this.index = i;
        this.total = i2;
    }
}
