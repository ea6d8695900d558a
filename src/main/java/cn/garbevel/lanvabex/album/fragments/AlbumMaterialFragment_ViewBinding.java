/*
 * Binds AlbumMaterialFragment's RecyclerView and refresh layout from an inflated view and nulls
 * them on unbind, in Butter Knife's generated-binding shape.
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

public class AlbumMaterialFragment_ViewBinding implements Unbinder {
  private AlbumMaterialFragment target;

  @UiThread
  public AlbumMaterialFragment_ViewBinding(AlbumMaterialFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.castView(Utils.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // The refresh layout here comes from R.id.refresh_layout, and castView throws if that view is
    // not a SmartRefreshLayout.
    target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'"), R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    AlbumMaterialFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recycleview = null;
    target.mSmartRefreshLayout = null;
  }
}
