/*
 * Binds a CloudAlbumMaterialFragment to its views. The constructor finds the required recycleview
 * and refresh views in the source view and assigns them to the fragment's fields. unbind clears
 * both fields and this binder's own reference, and a second unbind throws IllegalStateException
 * because target is already null.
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

public class CloudAlbumMaterialFragment_ViewBinding implements Unbinder {
  private CloudAlbumMaterialFragment target;

  @UiThread
  public CloudAlbumMaterialFragment_ViewBinding(CloudAlbumMaterialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if a view is missing or has the
    // wrong type, so binding stops at the first failure.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudAlbumMaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mSmartRefreshLayout = null;
  }
}
