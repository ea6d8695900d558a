/*
 * Binds and releases the notice TextView of a BottomFooterViewHolder holder. The constructor fills
 * the field from the row view, and unbind nulls it so the holder drops its view reference.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class BottomFooterViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private BottomFooterViewHolder.ViewHolder target;

  @UiThread
  public BottomFooterViewHolder$ViewHolder_ViewBinding(BottomFooterViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws here if the footer layout has no tv_notice TextView.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomFooterViewHolder.ViewHolder target = this.target;
    // Unbind works only once; a repeat call sees the null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
  }
}
