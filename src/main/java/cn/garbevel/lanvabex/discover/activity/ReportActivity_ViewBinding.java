/*
 * Generated Butter Knife binder that finds the report_nv view in the activity's layout and assigns
 * it to mNavigationBar. findRequiredView throws if the id is missing. unbind clears the field and
 * throws if called a second time.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.report_nv, "field 'mNavigationBar'"), R.id.report_nv, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
  }
}
