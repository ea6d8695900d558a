/*
 * Binds the navigation bar of NetworkErrorActivity by id, throwing if the layout lacks it, and
 * clears the field again on unbind.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class NetworkErrorActivity_ViewBinding implements Unbinder {
  private NetworkErrorActivity target;

  @UiThread
  public NetworkErrorActivity_ViewBinding(NetworkErrorActivity target, View source) {
    this.target = target;

    target.nvNavigation = Utils.castView(Utils.findRequiredView(source, R.id.nv_navigation, "field 'nvNavigation'"), R.id.nv_navigation, "field 'nvNavigation'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    NetworkErrorActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nvNavigation = null;
  }
}
