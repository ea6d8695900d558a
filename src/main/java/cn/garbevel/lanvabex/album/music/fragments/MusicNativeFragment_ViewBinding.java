/*
 * Binds the recycleview and refresh_layout views from the inflated layout into the fragment's
 * fields, and unbind sets those fields back to null. findRequiredViewAsType fails when a view is
 * missing or of another type, and calling unbind a second time throws.
 */
package cn.garbevel.lanvabex.album.music.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicNativeFragment_ViewBinding implements Unbinder {
  private MusicNativeFragment target;

  @UiThread
  public MusicNativeFragment_ViewBinding(MusicNativeFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicNativeFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mSmartRefreshLayout = null;
  }
}
