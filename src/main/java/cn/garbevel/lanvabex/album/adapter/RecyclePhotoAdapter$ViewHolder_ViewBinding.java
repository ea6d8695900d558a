/*
 * Binds the thumbnail, time label and expiry label of a recycled-photo grid cell into
 * RecyclePhotoAdapter.ViewHolder by resource id. unbind nulls all three fields and throws if
 * called a second time.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class RecyclePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclePhotoAdapter.ViewHolder target;

  @UiThread
  public RecyclePhotoAdapter$ViewHolder_ViewBinding(RecyclePhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has the
    // wrong class.
    target.ivThumImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_thumImage, "field 'ivThumImage'"), R.id.iv_thumImage, "field 'ivThumImage'", ImageView.class);
    target.tvTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExp = Utils.castView(Utils.findRequiredView(source, R.id.tv_exp, "field 'tvExp'"), R.id.tv_exp, "field 'tvExp'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    RecyclePhotoAdapter.ViewHolder target = this.target;
    // The null target marks a binding that was already cleared, so repeated unbind calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumImage = null;
    target.tvTime = null;
    target.tvExp = null;
  }
}
