/*
 * Once the comment dialog is shown, calls the manager's static animateToCollapsed with the manager
 * and item position captured at construction. The dialog argument itself is not used.
 */
package app.discover3;

import android.content.DialogInterface;

import cn.garbevel.lanvabex.discover.manager.PlayCommentDialogManager;

/**
 * 评论弹窗显示后回调
 */
public final class PlayCommentShowListener implements DialogInterface.OnShowListener {
    public final PlayCommentDialogManager manager;
    public final int position;

    public PlayCommentShowListener(PlayCommentDialogManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        PlayCommentDialogManager.animateToCollapsed(manager, position);
    }
}
