/*
 * Binds the nested RecyclerView of the recycled-photo section into
 * RecyclePhotoViewBinder.ViewHolder by resource id. unbind clears the field and may be called only
 * once.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class RecyclePhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RecyclePhotoViewBinder.ViewHolder target;

  @UiThread
  public RecyclePhotoViewBinder$ViewHolder_ViewBinding(RecyclePhotoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_recycleview, "field 'recyclerView'"), R.id.rv_recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    RecyclePhotoViewBinder.ViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
