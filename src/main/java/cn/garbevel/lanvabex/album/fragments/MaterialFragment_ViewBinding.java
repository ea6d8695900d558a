/*
 * Binds MaterialFragment's grid and refresh layout from an inflated view and clears them again in
 * unbind; the constructor throws if either id is missing or maps to a view of another type.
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

public class MaterialFragment_ViewBinding implements Unbinder {
  private MaterialFragment target;

  @UiThread
  public MaterialFragment_ViewBinding(MaterialFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.castView(Utils.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'"),R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MaterialFragment target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mSmartRefreshLayout = null;
  }
}
