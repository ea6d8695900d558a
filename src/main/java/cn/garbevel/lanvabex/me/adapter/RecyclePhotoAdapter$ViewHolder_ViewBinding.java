/*
 * Fills the three view fields of RecyclePhotoAdapter.ViewHolder from an inflated item view by id,
 * and clears them again on unbind.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class RecyclePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclePhotoAdapter.ViewHolder holder;

  @UiThread
  public RecyclePhotoAdapter$ViewHolder_ViewBinding(RecyclePhotoAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Throws when the id is absent from the layout or the view is not of the given type; the
    // quoted text names the field in that error.
    holder.ivThumImage = Utils.findRequiredViewAsType(source, R.id.iv_thum_image, "field 'ivThumImage'", ImageView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclePhotoAdapter.ViewHolder holder = this.holder;
    // A second unbind fails here, since the first one set holder to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivThumImage = null;
    holder.tvTime = null;
    holder.tvExp = null;
  }
}
