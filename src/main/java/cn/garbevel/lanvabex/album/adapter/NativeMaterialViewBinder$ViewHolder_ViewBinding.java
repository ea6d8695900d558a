/*
 * Fills the eight view fields of a NativeMaterialViewBinder.ViewHolder from an inflated item view
 * and clears them in unbind. Each field is found by id under source and cast to its declared type:
 * ConstraintLayout, ImageView, TextView or FrameLayout. A missing id or a mismatched type throws
 * while constructing, and the message names the field. unbind takes target first and nulls the
 * stored reference before clearing the holder's fields, so a second call throws
 * IllegalStateException.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class NativeMaterialViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private NativeMaterialViewBinder.ViewHolder target;

  @UiThread
  public NativeMaterialViewBinder$ViewHolder_ViewBinding(NativeMaterialViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The quoted field names in these calls match the holder's fields and appear in the exception
    // text when a lookup fails.
    target.cl_container = Utils.castView(Utils.findRequiredView(source, R.id.cl_container, "field 'cl_container'"), R.id.cl_container, "field 'cl_container'", ConstraintLayout.class);
    target.iv_thumb_image = Utils.castView(Utils.findRequiredView(source, R.id.iv_thumb_image, "field 'iv_thumb_image'"), R.id.iv_thumb_image, "field 'iv_thumb_image'", ImageView.class);
    target.tvTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iv_selected_bg = Utils.castView(Utils.findRequiredView(source, R.id.iv_selected_bg, "field 'iv_selected_bg'"), R.id.iv_selected_bg, "field 'iv_selected_bg'", ImageView.class);
    target.tv_number = Utils.castView(Utils.findRequiredView(source, R.id.tv_number, "field 'tv_number'"), R.id.tv_number, "field 'tv_number'", TextView.class);
    target.iv_error = Utils.castView(Utils.findRequiredView(source, R.id.iv_error, "field 'iv_error'"), R.id.iv_error, "field 'iv_error'", ImageView.class);
    target.fl_number = Utils.castView(Utils.findRequiredView(source, R.id.fl_number, "field 'fl_number'"), R.id.fl_number, "field 'fl_number'", FrameLayout.class);
    // iv_video_maxsize_bg must exist in the layout even though the binder only ever hides it.
    target.iv_video_maxsize_bg = Utils.castView(Utils.findRequiredView(source, R.id.iv_video_maxsize_bg, "field 'iv_video_maxsize_bg'"), R.id.iv_video_maxsize_bg, "field 'iv_video_maxsize_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    NativeMaterialViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_container = null;
    target.iv_thumb_image = null;
    target.tvTime = null;
    target.iv_selected_bg = null;
    target.tv_number = null;
    target.iv_error = null;
    target.fl_number = null;
    target.iv_video_maxsize_bg = null;
  }
}
