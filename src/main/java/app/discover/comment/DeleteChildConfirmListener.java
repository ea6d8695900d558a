/*
 * Confirm-button handler of the child delete dialog: it hands the item, its list position and the
 * activity to the presenter's replyToChildComment, then closes the dialog.
 */
package app.discover.comment;

import android.view.View;

import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

public final class DeleteChildConfirmListener implements View.OnClickListener {
  public final EventTracker.ChildCommentActions holder;
  public final CommentChildBean.DataBean.CommentChildItem item;
  public final int position;
  public final ConfirmDialog dialog;

  public DeleteChildConfirmListener(EventTracker.ChildCommentActions holder,
      CommentChildBean.DataBean.CommentChildItem item, int position, ConfirmDialog dialog) {
    this.holder = holder;
    this.item = item;
    this.position = position;
    this.dialog = dialog;
  }

  @Override public final void onClick(View v) {
    holder.outer.commentPresenter.replyToChildComment(item, position, holder.outer.activity);
    // The presenter call runs regardless of attachment; only dismissing the dialog waits on the
    // tracker still being attached.
    if (EventTracker.isAttached(holder.outer)) {
      dialog.dismiss();
    }
  }
}
