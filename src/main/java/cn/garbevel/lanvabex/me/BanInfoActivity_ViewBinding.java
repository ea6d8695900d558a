/*
 * Binds a BanInfoActivity to its views. The constructor finds the required navigation_bar view in
 * the source view and stores it in the activity's navigationBar field. unbind later clears that
 * field and this binder's own reference.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.NavigationBar;

public class BanInfoActivity_ViewBinding implements Unbinder {
  private BanInfoActivity target;

  @UiThread
  public BanInfoActivity_ViewBinding(BanInfoActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the quoted field, if the view is missing
    // or is not a NavigationBar.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanInfoActivity target = this.target;
    // Because the first unbind nulls target, a second call fails here, so each binder can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
  }
}
