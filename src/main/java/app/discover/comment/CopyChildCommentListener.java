/*
 * Option menu listener for a child comment. Choosing value 1 copies the item's text to the
 * clipboard through the outer activity, shows a short toast and closes the menu.
 */
package app.discover.comment;

import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.garbevel.lanvabex.widget.CommentOptionWidget;

public final class CopyChildCommentListener implements CommentOptionWidget.OptionListener {
  public final EventTracker.ChildCommentActions holder;
  public final CommentOptionWidget optionWidget;
  public final CommentChildBean.DataBean.CommentChildItem item;

  public CopyChildCommentListener(EventTracker.ChildCommentActions holder,
      CommentChildBean.DataBean.CommentChildItem item, CommentOptionWidget optionWidget) {
    this.holder = holder;
    this.item = item;
    this.optionWidget = optionWidget;
  }

  @Override public final void onOptionSelected(int selectedValue) {
    // Any other option value is ignored and leaves the menu open.
    if (selectedValue == 1) {
      Util.putStrToClipBoard(holder.outer.activity, item.getTxt());
      ToastUtils2.showShortToast("已复制到剪贴板");
      optionWidget.dismiss();
    }
  }
}
