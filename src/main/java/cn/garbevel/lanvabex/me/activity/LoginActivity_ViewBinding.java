/*
 * Looks up the login screen's navigation bar in the inflated view and stores it in
 * LoginActivity.mNavigationBar. It throws at bind time if the id is missing or the view is not a
 * NavigationBar.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.activity_login_nv, "field 'mNavigationBar'"), R.id.activity_login_nv, "field 'mNavigationBar'", NavigationBar.class);
  }

  /**
   * A second call throws, because target is cleared first.
   */
  @Override
  @CallSuper
  public final void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
