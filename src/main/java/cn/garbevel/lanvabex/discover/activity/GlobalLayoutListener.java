package cn.garbevel.lanvabex.discover.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs once, on the first layout of the playing video: a screen opened on a comment (comment_id)
 * opens the comment panel with that comment as the reply target, then marks the jump done.
 */
final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayerListDetailActivity activity;

    GlobalLayoutListener(PlayerListDetailActivity playerListDetailActivity) {
        this.activity = playerListDetailActivity;
    }

    @Override
    public final void onGlobalLayout() {
        if (!activity.commentJumpHandled && activity.commentId > 0 && activity.commentController != null) {
            activity.commentController.setReplyTarget(activity.commentId);
            activity.commentController.showCommentPanel();
        }
        PlayerListDetailActivity.markCommentJumpHandled(activity);
        View videoView = activity.videoView;
        if (videoView != null) {
            videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
