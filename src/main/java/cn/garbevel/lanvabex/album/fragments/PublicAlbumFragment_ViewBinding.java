/*
 * Binds PublicAlbumFragment's navigation bar, list and refresh layout from the inflated view, and
 * clears them again on unbind. Binding and unbinding run as one pair, and a second unbind throws.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublicAlbumFragment_ViewBinding implements Unbinder
{
  private PublicAlbumFragment target;
  
  @UiThread
  public PublicAlbumFragment_ViewBinding(PublicAlbumFragment target, View view)
  {
    this.target = target;
    // findRequiredView throws when the id is missing from the layout; castView throws when the
    // view is not of the given class.
    target.recycleview = Utils.castView(Utils.findRequiredView(view, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.navigation_bar = Utils.castView(Utils.findRequiredView(view, R.id.navigation_bar, "field 'navigation_bar'"), R.id.navigation_bar, "field 'navigation_bar'", NavigationBar.class);
  }
  
  @Override
  @CallSuper
  public final void unbind() {
    PublicAlbumFragment target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first so that a second unbind throws; the nulled fields are what
    // onData's null checks on mSmartRefreshLayout detect.
    this.target = null;
    target.recycleview = null;
    target.mSmartRefreshLayout = null;
    target.navigation_bar = null;
  }
}
