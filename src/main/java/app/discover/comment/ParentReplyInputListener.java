/*
 * Submits a reply to a top-level comment typed into the input widget. It first notifies the outer
 * tracker's reply listener, if any, through onDismiss with the parent's id, then calls submitReply
 * with the text, the parent's id and user, and the list position.
 */
package app.discover.comment;

import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.garbevel.lanvabex.widget.InputCommentwidget;

final class ParentReplyInputListener implements InputCommentwidget.SubmitListener {
  final EventTracker.ParentCommentActions holder;
  final CommentParentBean.DataBean.CommentParentItem item;
  final int position;

  ParentReplyInputListener(EventTracker.ParentCommentActions holder,
      CommentParentBean.DataBean.CommentParentItem item, int position) {
    this.holder = holder;
    this.item = item;
    this.position = position;
  }

  @Override public final void onSubmit(String commentContent, AddCommentBean bean) {
    EventTracker.ReplyListener repList = holder.outer.replyListener;
    CommentParentBean.DataBean.CommentParentItem parentItem = item;
    if (repList != null) {
      holder.outer.replyListener.onDismiss(bean, parentItem != null ? parentItem.getId() : 0L);
    }
    EventTracker outer = holder.outer;
    // A null parent item maps to id 0 and a null user; 1 is always the first argument given to
    // submitReply.
    long id = parentItem != null ? parentItem.getId() : 0L;
    outer.submitReply(1, commentContent, bean, id, parentItem != null ? parentItem.getUser() : null, null, position);
  }

  @Override public final void onDismiss() {
  }
}
