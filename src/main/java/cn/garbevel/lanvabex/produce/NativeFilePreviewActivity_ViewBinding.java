/*
 * Fills the local preview screen's five view fields from the inflated layout and clears them on
 * unbind, the same way the cloud preview binding does.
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

public class NativeFilePreviewActivity_ViewBinding implements Unbinder {

  private NativeFilePreviewActivity target;

  @UiThread
  public NativeFilePreviewActivity_ViewBinding(NativeFilePreviewActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception naming the field, so the layout
    // must declare all five.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'ivBigImage'", ImageView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeFilePreviewActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.ivBigImage = null;
    target.rvRecycleview = null;
    target.cbSelect = null;
    target.videoview = null;
  }
}
