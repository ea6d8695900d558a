/*
 * Finds RecycleAlbumFragment's list and refresh layout in the inflated root and stores them in its
 * fields, then clears them on unbind. Both lookups throw if a view is missing or has the wrong
 * type. Calling unbind a second time throws an IllegalStateException.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecycleAlbumFragment_ViewBinding implements Unbinder {
  private RecycleAlbumFragment target;

  @UiThread
  public RecycleAlbumFragment_ViewBinding(RecycleAlbumFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, and that cleared target is what makes a repeated
    // unbind fail at the check above.
    this.target = null;

    target.recycleview = null;
    target.mSmartRefreshLayout = null;
  }
}
