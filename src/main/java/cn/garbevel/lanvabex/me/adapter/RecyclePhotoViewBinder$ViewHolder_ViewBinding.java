/*
 * Looks up the nested RecyclerView of a RecyclePhotoViewBinder.ViewHolder by id when the holder is
 * built, and clears that field on unbind.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class RecyclePhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RecyclePhotoViewBinder.ViewHolder holder;

  @UiThread
  public RecyclePhotoViewBinder$ViewHolder_ViewBinding(RecyclePhotoViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Fails if the row layout has no view with this id.
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclePhotoViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that any later unbind call hits the exception above.
    this.holder = null;

    holder.recyclerView = null;
  }
}
