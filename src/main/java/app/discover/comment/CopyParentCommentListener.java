/*
 * Option menu listener for a top-level comment. Choosing value 1 copies the item's text to the
 * clipboard through the outer activity, shows a short toast and then closes the menu.
 */
package app.discover.comment;

import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.garbevel.lanvabex.widget.CommentOptionWidget;

public final class CopyParentCommentListener implements CommentOptionWidget.OptionListener {
  public final CommentOptionWidget optionWidget;
  public final EventTracker.ParentCommentActions holder;
  public final CommentParentBean.DataBean.CommentParentItem item;

  public CopyParentCommentListener(EventTracker.ParentCommentActions holder,
      CommentParentBean.DataBean.CommentParentItem item, CommentOptionWidget optionWidget) {
    this.holder = holder;
    this.item = item;
    this.optionWidget = optionWidget;
  }

  @Override public final void onOptionSelected(int selectedValue) {
    // Any other option value does nothing, so the menu stays open.
    if (selectedValue == 1) {
      Util.putStrToClipBoard(holder.outer.activity, item.getTxt());
      ToastUtils2.showShortToast("已复制到剪贴板");
      optionWidget.dismiss();
    }
  }
}
