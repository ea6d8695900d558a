/*
 * Finds the tip TextView by id in the given root and stores it in the holder's mShowText, and
 * unbind sets it back to null. A missing id or a view that is not a TextView throws during
 * construction. A second unbind throws because target is already null.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class CommentShowEnableHolder$ViewHolder_ViewBinding implements Unbinder {
  private CommentShowEnableHolder.ViewHolder target;

  @UiThread
  public CommentShowEnableHolder$ViewHolder_ViewBinding(CommentShowEnableHolder.ViewHolder target,
      View source) {
    this.target = target;

    target.mShowText = Utils.castView(
        Utils.findRequiredView(source, R.id.player_detail_comment_show_tip_tv, "field 'mShowText'"), R.id.player_detail_comment_show_tip_tv, "field 'mShowText'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    CommentShowEnableHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowText = null;
  }
}
