/*
 * Finds PublicAlbumFragment's list, refresh layout and navigation bar in the inflated root and
 * stores them in its fields, then sets them back to null on unbind. The constructor has to run
 * before the fragment reads these fields. Once unbind has run, the fields are null and a second
 * unbind throws.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublicAlbumFragment_ViewBinding implements Unbinder {
  private PublicAlbumFragment target;

  @UiThread
  public PublicAlbumFragment_ViewBinding(PublicAlbumFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.navigation_bar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigation_bar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicAlbumFragment target = this.target;
    // The cleared target marks this binding as used up, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mSmartRefreshLayout = null;
    target.navigation_bar = null;
  }
}
