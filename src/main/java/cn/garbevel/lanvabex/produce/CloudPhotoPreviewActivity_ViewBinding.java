/*
 * Looks up the preview screen's five views in the inflated layout and stores them in the
 * activity's fields, then nulls those fields again on unbind. The constructor must run on the UI
 * thread, after the layout is in place.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.NavigationBar;

import xyz.doikki.videoplayer.player.VideoView;

public class CloudPhotoPreviewActivity_ViewBinding implements Unbinder {

  private CloudPhotoPreviewActivity target;

  @UiThread
  public CloudPhotoPreviewActivity_ViewBinding(CloudPhotoPreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all five ids.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'ivBigImage'", ImageView.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPhotoPreviewActivity target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.ivBigImage = null;
    target.videoview = null;
    target.rvRecycleview = null;
    target.cbSelect = null;
  }
}
