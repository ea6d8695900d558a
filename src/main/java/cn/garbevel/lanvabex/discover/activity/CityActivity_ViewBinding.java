/*
 * The constructor resolves the activity's three view fields from source in one pass, and unbind
 * drops the reference to the activity along with its views.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.SideIndexView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * Fills the activity's list, side index and navigation bar from source by id; unbind() nulls them.
 */
public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target, View source) {
    this.target = target;
    // findRequiredView throws, naming the field, when the id is missing, and castView throws when
    // the view is not of the field's type, so a layout lacking any of these views fails at bind
    // time.
    target.rvRecycleview = Utils.castView(Utils.findRequiredView(source, R.id.rv_recycleview, "field 'rvRecycleview'"), R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.svSideIndexView = Utils.castView(Utils.findRequiredView(source, R.id.sv_sideIndexView, "field 'svSideIndexView'"), R.id.sv_sideIndexView, "field 'svSideIndexView'", SideIndexView.class);
    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'"), R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // unbind() may run only once; the second call finds target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The fields are nulled so the views are no longer held through the activity after unbinding.
    this.target = null;
    target.rvRecycleview = null;
    target.svSideIndexView = null;
    target.mNavigationBar = null;
  }
}
