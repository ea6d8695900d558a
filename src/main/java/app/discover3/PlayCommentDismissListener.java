/*
 * Dialog dismiss callback that calls PlayCommentDialogManager.animateToExpanded with the manager
 * and the position captured at construction. Because both are fixed in the constructor, each
 * position needs its own listener instance.
 */
package app.discover3;

import android.content.DialogInterface;

import cn.garbevel.lanvabex.discover.manager.PlayCommentDialogManager;

/**
 * 播放评论弹层消失监听器
 */
public final class PlayCommentDismissListener implements DialogInterface.OnDismissListener {

    public final PlayCommentDialogManager manager;
    public final int position;

    public PlayCommentDismissListener(PlayCommentDialogManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PlayCommentDialogManager.animateToExpanded(manager, position);
    }
}
