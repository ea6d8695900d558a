/*
 * Binds the single title TextView of a date header row into a DateItemViewBinder.ViewHolder and
 * clears it in unbind. The holder's ButterKnife.bind call creates this object.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevo.jsbridge.R;

public class DateItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private DateItemViewBinder.ViewHolder target;

  @UiThread
  public DateItemViewBinder$ViewHolder_ViewBinding(DateItemViewBinder.ViewHolder target, View source) {
    this.target = target;
    // Throws IllegalStateException if R.id.tv_title is missing from the row or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateItemViewBinder.ViewHolder viewHolder = this.target;
    // A null target means the binding was already released, so a repeated unbind throws.
    if (viewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    viewHolder.tvTitle = null;
  }
}
