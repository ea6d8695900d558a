/*
 * Mirrors the comment sheet's state into PlayerListDetailActivity. Expanding marks the dialog as
 * not hidden and showing, and collapsing marks it as hidden and not showing.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.lanvabex.discover.manager.PlayCommentDialogManager;

final class CommentDialogCallback implements PlayCommentDialogManager.SheetStateListener {
    final PlayerListDetailActivity activity;

    CommentDialogCallback(PlayerListDetailActivity playerListDetailActivity) {
        this.activity = playerListDetailActivity;
    }

    @Override
    public final void onExpanded() {
        // The flag is written before setCommentDialogShowing runs, so any read of
        // commentDialogHidden inside that call already sees the new value.
        activity.commentDialogHidden = false;
        activity.setCommentDialogShowing(true);
    }

    @Override
    public final void onCollapsed() {
        activity.commentDialogHidden = true;
        activity.setCommentDialogShowing(false);
    }
}
