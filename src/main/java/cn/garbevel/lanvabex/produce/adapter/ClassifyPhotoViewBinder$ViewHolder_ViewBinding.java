/*
 * Wires a ClassifyPhotoViewBinder.ViewHolder to its child views. The constructor looks up each of
 * the six views by id inside the given root and stores it in the matching holder field. unbind
 * clears those fields again. The fields can only be read after construction, and unbind may run
 * only once.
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

public class ClassifyPhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ClassifyPhotoViewBinder.ViewHolder target;

  @UiThread
  public ClassifyPhotoViewBinder$ViewHolder_ViewBinding(ClassifyPhotoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each ButterKnife lookup throws IllegalStateException if the id is absent from source or the
    // view has a different type, so a layout missing any of these ids fails as soon as the holder
    // is built.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.ivThumImage = Utils.findRequiredViewAsType(source, R.id.iv_thum_image, "field 'ivThumImage'", ImageView.class);
    target.ivScale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'ivScale'", ImageView.class);
    target.vBg = Utils.findRequiredView(source, R.id.vBg, "field 'vBg'");
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyPhotoViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.ivThumImage = null;
    target.ivScale = null;
    target.vBg = null;
    target.tvNumber = null;
    target.tvTime = null;
  }
}
