/*
 * Runs when the delete confirmation is accepted. It closes the confirm dialog, then asks the
 * detail activity's presenter to delete the chosen comment by its id. The activity is reached
 * through the holder listener rather than stored here.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.view.View;

import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

public final class DeleteCommentClickListener implements View.OnClickListener {
    public final PlayerDetailActivity.CommentHolderListener parent;
    public final ConfirmDialog dialog;
    public final CommentDeatilBean.DataBean.CommentDetail comment;

    public DeleteCommentClickListener(PlayerDetailActivity.CommentHolderListener parent, ConfirmDialog confirmDialog, CommentDeatilBean.DataBean.CommentDetail commentDetail) {
        this.parent = parent;
        this.dialog = confirmDialog;
        this.comment = commentDetail;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.parent.getClass();
        dialog.dismiss();
        PlayerDetailActivity playerDetailActivity = parent.activity;
        // Only the id goes to the presenter, and the comment object is held just to read it.
        playerDetailActivity.presenter.deleteComment(comment.getId());
    }
}
