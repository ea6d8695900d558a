/*
 * Assigns MusicNativeFragment's RecyclerView and refresh-layout fields from views found by id,
 * throwing if a view is missing or has the wrong type. unbind nulls those fields again, and a
 * second unbind throws IllegalStateException.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicNativeFragment_ViewBinding implements Unbinder {

  private MusicNativeFragment target;

  @UiThread
  public MusicNativeFragment_ViewBinding(MusicNativeFragment target, View source) {
    this.target = target;

    target.recycleview = Utils
        .castView(Utils.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview,
            "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils
        .castView(Utils.findRequiredView(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'"),
            R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicNativeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so any later unbind call fails at the check above
    // instead of running twice.
    this.target = null;

    target.recycleview = null;
    target.mSmartRefreshLayout = null;
  }
}
