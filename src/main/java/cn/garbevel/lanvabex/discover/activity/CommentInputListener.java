/*
 * Receives callbacks from the fallback comment input widget opened when replying to a comment. It
 * reaches the detail activity through the holder listener passed in, and its cancel callback does
 * nothing.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.lanvabex.widget.InputCommentwidget;

final class CommentInputListener implements InputCommentwidget.CancelListener {
    final PlayerDetailActivity.CommentHolderListener parent;

    CommentInputListener(PlayerDetailActivity.CommentHolderListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onCancel2(String str) {
    }

    @Override
    public final void onForwardChanged(boolean z) {
        // Only true adds one to the comment count and forces a comment reload.
        if (z) {
            PlayerDetailActivity.CommentHolderListener listener = parent;
            listener.activity.addCommentCount(1);
            listener.activity.presenter.loadComments(true);
        }
    }
}
