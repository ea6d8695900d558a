/*
 * Connects a NiceFragment to its inflated layout. The constructor looks up the recycler view and
 * the SmartRefreshLayout by id in the given root view and stores them in the fragment's fields.
 * unbind clears those fields again. A missing or wrongly typed view makes the constructor throw.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NiceFragment_ViewBinding implements Unbinder {
  private NiceFragment target;

  @UiThread
  public NiceFragment_ViewBinding(NiceFragment target, View source) {
    this.target = target;

    target.niceRecycleview = Utils.findRequiredViewAsType(source, R.id.nice_recycleview, "field 'niceRecycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nice_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiceFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niceRecycleview = null;
    target.mSmartRefreshLayout = null;
  }
}
