/*
 * Binds the single entry text view of the recycle-bin entry row into
 * RecycleEnterViewBinder.ViewHolder, looking it up by resource id. unbind clears that field and
 * may be called only once.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class RecycleEnterViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RecycleEnterViewBinder.ViewHolder target;

  @UiThread
  public RecycleEnterViewBinder$ViewHolder_ViewBinding(RecycleEnterViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not a TextView.
    target.tv_recycle_enter = Utils.castView(Utils.findRequiredView(source, R.id.tv_recycle_enter, "field 'tv_recycle_enter'"), R.id.tv_recycle_enter, "field 'tv_recycle_enter'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    RecycleEnterViewBinder.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recycle_enter = null;
  }
}
