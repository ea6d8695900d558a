/*
 * Connects a PageExceptionViewHolder.ViewHolder to its row. The constructor finds the refresh
 * button by id in source and stores it in btnRefresh, and unbind clears that field and the held
 * reference.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class PageExceptionViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private PageExceptionViewHolder.ViewHolder target;

  @UiThread
  public PageExceptionViewHolder$ViewHolder_ViewBinding(PageExceptionViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from source or the view found is not a Button.
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageExceptionViewHolder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRefresh = null;
  }
}
