package cn.garbevel.lanvabex.discover.activity;

import comment.CommentController;

/**
 * While the comment panel is open the out-comment countdown stops and the switcher stays still.
 */
final class CommentStateListener implements CommentController.StateListener {
    private final PlayerListDetailActivity activity;

    CommentStateListener(PlayerListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelShown() {
        activity.commentDialogShowing = true;
        activity.setAutoSwitch(false);
    }

    @Override
    public void onPanelHidden() {
        PlayerListDetailActivity.clearCommentDialogShowing(activity);
        activity.setAutoSwitch(true);
    }
}
