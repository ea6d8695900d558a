/*
 * Turns option 1 of a child comment's menu into a delete confirmation. The menu closes first, then
 * a confirm dialog is built whose DeleteChildConfirmListener holds the item, its list position and
 * the dialog itself, so that it can close the dialog later.
 */
package app.discover.comment;

import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.garbevel.lanvabex.widget.CommentOptionWidget;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

public final class DeleteChildCommentListener implements CommentOptionWidget.OptionListener {
  public final EventTracker.ChildCommentActions holder;
  public final CommentOptionWidget optionWidget;
  public final CommentChildBean.DataBean.CommentChildItem item;
  public final int position;

  public DeleteChildCommentListener(int position, CommentChildBean.DataBean.CommentChildItem item,
      EventTracker.ChildCommentActions holder, CommentOptionWidget optionWidget) {
    this.holder = holder;
    this.optionWidget = optionWidget;
    this.item = item;
    this.position = position;
  }

  @Override public final void onOptionSelected(int optionIndex) {
    if (optionIndex == 1) {
      optionWidget.dismiss();
      ConfirmDialog confirmDialog =
          new ConfirmDialog(holder.outer.activity, "删除", "确认删除这条评论吗?");
      confirmDialog.setOnConfirmListener(
          new DeleteChildConfirmListener(holder, item, position, confirmDialog));
      // The dialog is shown only while EventTracker.isAttached holds for the outer tracker;
      // otherwise it is built but never displayed.
      if (EventTracker.isAttached(holder.outer)) {
        confirmDialog.show();
      }
    }
  }
}
