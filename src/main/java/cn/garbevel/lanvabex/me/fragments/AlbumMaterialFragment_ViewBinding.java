/*
 * Binds an AlbumMaterialFragment's RecyclerView and SmartRefreshLayout fields from a source view,
 * and nulls them on unbind. The fragment's list and refresh methods dereference these fields
 * directly, so they need a bound instance.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlbumMaterialFragment_ViewBinding implements Unbinder {
  private AlbumMaterialFragment target;

  @UiThread
  public AlbumMaterialFragment_ViewBinding(AlbumMaterialFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, 2131298138, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumMaterialFragment target = this.target;
    // Nulling target right after this check makes a repeated unbind throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mSmartRefreshLayout = null;
  }
}
