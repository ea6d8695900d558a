/*
 * Forwards a submitted top-level comment from the input widget to the holder's reply listener, if
 * one is set, as onSubmit then onDismiss, and then to the holder's onCommentSubmitted.
 */
package app.discover.comment;

import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.lanvabex.widget.InputCommentwidget;

final class CommentSectionInputListener implements InputCommentwidget.SubmitListener {
  final EventTracker holder;

  CommentSectionInputListener(EventTracker holder) {
    this.holder = holder;
  }

  @Override public final void onSubmit(String commentContent, AddCommentBean bean) {
    if (holder.replyListener != null) {
      holder.replyListener.onSubmit(commentContent, bean);
    }
    // The listener field is read again after onSubmit has run, and onDismiss always gets 0 as the
    // id.
    if (holder.replyListener != null) {
      holder.replyListener.onDismiss(bean, 0L);
    }
    holder.onCommentSubmitted(commentContent, bean);
  }

  @Override public final void onDismiss() {
  }
}
