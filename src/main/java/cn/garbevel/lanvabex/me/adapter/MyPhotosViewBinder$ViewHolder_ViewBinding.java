/*
 * Connects a MyPhotosViewBinder.ViewHolder to the views of one inflated row. The constructor looks
 * up each required view by id inside source and stores it in the holder's fields. unbind later
 * nulls those fields and drops the holder reference. ButterKnife.bind finds this class from the
 * holder's class name, so the two names must stay in step.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class MyPhotosViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MyPhotosViewBinder.ViewHolder target;

  /**
   * Throws if any id is missing from source or names a view of another class. vBg is fetched as a
   * plain View, so its class is not checked.
   */
  @UiThread
  public MyPhotosViewBinder$ViewHolder_ViewBinding(MyPhotosViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.ivThumImage = Utils.findRequiredViewAsType(source, R.id.iv_thum_image, "field 'ivThumImage'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotosViewBinder.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already nulled the stored reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.ivThumImage = null;
    target.ivSelect = null;
    target.tvTime = null;
    target.vBg = null;
  }
}
