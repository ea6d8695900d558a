/*
 * Attaches MyAlbumCollectFragment's list and refresh layout from the inflated layout, failing at
 * once if either id is missing or has the wrong view class. unbind nulls both fields and clears
 * its own target, so it can run once; a second call throws IllegalStateException.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAlbumCollectFragment_ViewBinding implements Unbinder {
  private MyAlbumCollectFragment target;

  @UiThread
  public MyAlbumCollectFragment_ViewBinding(MyAlbumCollectFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.castView(Utils.findRequiredView(source, R.id.recycleview, "field 'recycleView'"), R.id.recycleview, "field 'recycleView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'"), R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    MyAlbumCollectFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first is what makes a repeated unbind hit the guard above.
    this.target = null;

    target.recycleView = null;
    target.mSmartRefreshLayout = null;
  }
}
