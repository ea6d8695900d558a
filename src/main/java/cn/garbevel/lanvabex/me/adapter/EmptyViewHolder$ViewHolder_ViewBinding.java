/*
 * Binds and releases the notice TextView of an EmptyViewHolder holder. The constructor looks it up
 * by id in the row view, and unbind clears the reference.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class EmptyViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private EmptyViewHolder.ViewHolder target;

  @UiThread
  public EmptyViewHolder$ViewHolder_ViewBinding(EmptyViewHolder.ViewHolder target, View source) {
    this.target = target;

    // Throws if the empty-page layout has no tv_notice TextView of this type.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyViewHolder.ViewHolder target = this.target;
    // A second unbind call sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
  }
}
