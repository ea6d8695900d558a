/*
 * Binds the navigation bar, radio group and view pager of the picker layout to the activity's
 * fields, and clears them again on unbind.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.NavigationBar;

public class NativeFileAcitivity_ViewBinding implements Unbinder {

  private NativeFileAcitivity target;

  @UiThread
  public NativeFileAcitivity_ViewBinding(NativeFileAcitivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception that names the field.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.mNavigationBar, "field 'mNavigationBar'", NavigationBar.class);
    target.rgResSelect = Utils.findRequiredViewAsType(source, R.id.rg_res_select, "field 'rgResSelect'", RadioGroup.class);
    target.vpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vpViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeFileAcitivity target = this.target;
    // Unbinding twice throws, because the first call empties target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.rgResSelect = null;
    target.vpViewpager = null;
  }
}
