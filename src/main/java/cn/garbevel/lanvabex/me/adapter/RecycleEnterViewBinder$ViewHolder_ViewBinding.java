/*
 * Connects a RecycleEnterViewBinder.ViewHolder to its row. The constructor finds the
 * tv_recycle_enter text view in source and stores it on the holder, and unbind clears that field
 * and the held reference.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class RecycleEnterViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RecycleEnterViewBinder.ViewHolder target;

  @UiThread
  public RecycleEnterViewBinder$ViewHolder_ViewBinding(RecycleEnterViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a TextView.
    target.tv_recycle_enter = Utils.findRequiredViewAsType(source, R.id.tv_recycle_enter, "field 'tv_recycle_enter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleEnterViewBinder.ViewHolder target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recycle_enter = null;
  }
}
