/*
 * Binds SysMessageActivity's navigation bar, RecyclerView and SmartRefreshLayout fields to views
 * in the inflated layout, and the constructor fails if any of them is absent. unbind nulls those
 * fields and clears target, and it throws IllegalStateException if called a second time.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SysMessageActivity_ViewBinding implements Unbinder {
  private SysMessageActivity target;

  @UiThread
  public SysMessageActivity_ViewBinding(SysMessageActivity target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, 2131297604, "field 'mNavigationBar'", NavigationBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297607, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, 2131297605, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMessageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mNavigationBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
