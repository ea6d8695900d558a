/*
 * Fills the five view fields of a MyPhotosViewBinder.ViewHolder from an inflated item view, and
 * later clears them. The constructor looks up each view by id under source and casts it to the
 * field's type. unbind nulls the same fields and drops the holder reference, so it works once per
 * binding.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class MyPhotosViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MyPhotosViewBinder.ViewHolder target;

  @UiThread
  public MyPhotosViewBinder$ViewHolder_ViewBinding(MyPhotosViewBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field if the id is absent under source, and
    // castView throws if the view found is not a RelativeLayout.
    target.relativeLayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_parentView, "field 'relativeLayout'"), R.id.rl_parentView, "field 'relativeLayout'", RelativeLayout.class);
    target.ivThumImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_thumImage, "field 'ivThumImage'"), R.id.iv_thumImage, "field 'ivThumImage'", ImageView.class);
    target.ivSelect = Utils.castView(Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'", TextView.class);
    // vBg is declared as a plain View, so it is looked up without a cast.
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    MyPhotosViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.ivThumImage = null;
    target.ivSelect = null;
    target.tvTime = null;
    target.vBg = null;
  }
}
