/*
 * Wires a CloudPhotoViewBinder.ViewHolder to its eight child views. The constructor finds each
 * view by id in the given root and assigns it to the holder, including the three overlay views
 * vBg, vUnEditBg and vCheckBg. unbind nulls those fields again and may be called only once.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class CloudPhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CloudPhotoViewBinder.ViewHolder target;

  @UiThread
  public CloudPhotoViewBinder$ViewHolder_ViewBinding(CloudPhotoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each ButterKnife lookup throws IllegalStateException if source lacks the id or the view has
    // another type, so the cloud layout must contain all eight ids.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.ivThumImage = Utils.findRequiredViewAsType(source, R.id.iv_thum_image, "field 'ivThumImage'", ImageView.class);
    target.ivScale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'ivScale'", ImageView.class);
    target.vBg = Utils.findRequiredView(source, R.id.vBg, "field 'vBg'");
    target.vUnEditBg = Utils.findRequiredView(source, R.id.vUnEditBg, "field 'vUnEditBg'");
    target.vCheckBg = Utils.findRequiredView(source, R.id.vCheckBg, "field 'vCheckBg'");
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPhotoViewBinder.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.ivThumImage = null;
    target.ivScale = null;
    target.vBg = null;
    target.vUnEditBg = null;
    target.vCheckBg = null;
    target.tvNumber = null;
    target.tvTime = null;
  }
}
