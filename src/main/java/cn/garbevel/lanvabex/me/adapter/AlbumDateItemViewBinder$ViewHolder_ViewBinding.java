/*
 * Binds and releases the single title TextView of an AlbumDateItemViewBinder holder. The
 * constructor fills the field from the row view, and unbind clears it so the holder no longer
 * references the view.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevo.jsbridge.R;

public class AlbumDateItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private AlbumDateItemViewBinder.ViewHolder target;

  @UiThread
  public AlbumDateItemViewBinder$ViewHolder_ViewBinding(AlbumDateItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup is by id and type. ButterKnife throws if the row layout has no tv_title TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumDateItemViewBinder.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
