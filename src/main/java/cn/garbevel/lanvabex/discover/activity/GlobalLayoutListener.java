package cn.garbevel.lanvabex.discover.activity;

import android.view.ViewTreeObserver;

import app.account.UserSession;

/**
 * Runs once: it removes itself after the first layout pass.
 */
final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayerListDetailActivity activity;

    GlobalLayoutListener(PlayerListDetailActivity playerListDetailActivity) {
        this.activity = playerListDetailActivity;
    }

    @Override
    public final void onGlobalLayout() {
        // Auto-opens comments only for a positive targetCommentId not yet handled. Input opens
        // only if comments are visible and the user is logged in.
        if (!activity.commentHandled && activity.targetCommentId > 0 && activity.commentDialogManager != null) {
            activity.commentDialogManager.setPosition(0);
            if (activity.commentVisible && UserSession.isLoggedIn()) {
                activity.commentDialogManager.showWithInput();
            } else {
                activity.commentDialogManager.show(true);
            }
        }
        // Called on that pass whether or not the comment sheet opened.
        activity.onLayoutReady();
        activity.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
