/*
 * Confirm-button handler of the top-level delete dialog: it passes the item, its list position and
 * the activity to the presenter's replyToParentComment, then closes the dialog.
 */
package app.discover.comment;

import android.view.View;

import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

public final class DeleteParentConfirmListener implements View.OnClickListener {
  public final EventTracker.ParentCommentActions holder;
  public final CommentParentBean.DataBean.CommentParentItem item;
  public final int position;
  public final ConfirmDialog dialog;

  public DeleteParentConfirmListener(EventTracker.ParentCommentActions holder,
      CommentParentBean.DataBean.CommentParentItem item, int position, ConfirmDialog dialog) {
    this.holder = holder;
    this.item = item;
    this.position = position;
    this.dialog = dialog;
  }

  @Override public final void onClick(View v) {
    holder.outer.commentPresenter.replyToParentComment(item, position, holder.outer.activity);
    // The presenter call runs regardless of attachment; only dismissing the dialog waits on the
    // tracker still being attached.
    if (EventTracker.isAttached(holder.outer)) {
      dialog.dismiss();
    }
  }
}
