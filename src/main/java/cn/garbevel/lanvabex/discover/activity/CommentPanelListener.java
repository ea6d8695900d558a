package cn.garbevel.lanvabex.discover.activity;

import comment.CommentController;

/**
 * Shrinks the playing video into the room left above the comment panel, and gives it back when the
 * panel closes.
 */
final class CommentPanelListener implements CommentController.PanelListener {
    private final PlayerListDetailActivity activity;
    private final int screenWidth;
    private final int statusBarHeight;

    CommentPanelListener(PlayerListDetailActivity activity, int screenWidth, int statusBarHeight) {
        this.activity = activity;
        this.screenWidth = screenWidth;
        this.statusBarHeight = statusBarHeight;
    }

    @Override
    public void onPanelMoved(int height, int minHeight, int maxHeight) {
        PlayerListDetailActivity.layoutVideoForDrag(activity, screenWidth, statusBarHeight, height, minHeight, maxHeight);
    }
}
