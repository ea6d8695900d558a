package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.lanvabex.widget.InputCommentwidget;

/**
 * Input widget listener for the comment screen. Only forward changes act.
 */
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
        // Only true triggers access$17300 and a forced comment reload with refreshComments(true).
        if (z) {
            PlayerDetailActivity.CommentHolderListener listener = parent;
            PlayerDetailActivity.access$17300(listener.activity);
            listener.activity.presenter.refreshComments(true);
        }
    }
}
