/*
 * Connects MusicNativeFragment to its layout: the constructor finds the recycler view and refresh
 * layout by id and writes them into the fragment's package-private fields, failing if either is
 * missing or of the wrong type. unbind nulls those fields and the stored target, and a second call
 * throws IllegalStateException.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicNativeFragment_ViewBinding implements Unbinder {
  private MusicNativeFragment target;

  @UiThread
  public MusicNativeFragment_ViewBinding(MusicNativeFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicNativeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mSmartRefreshLayout = null;
  }
}
