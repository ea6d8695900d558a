/*
 * Wires MaterialRemoveActivity to its layout: it looks up the navigation bar and the grid by id,
 * casts them into the activity's fields and attaches ClearAllClickListener to the clear-all view.
 * findRequiredView fails immediately if a view is missing from the layout, so a layout mismatch is
 * caught during binding. unbind clears the fields and the listener, and nulls target first so that
 * a second call throws instead of running twice.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class MaterialRemoveActivity_ViewBinding implements Unbinder {
  private MaterialRemoveActivity target;

  /**
   * Kept only so that unbind can detach the click listener it installed.
   */
  private View clearAllView;

  @UiThread
  public MaterialRemoveActivity_ViewBinding(MaterialRemoveActivity target, View source) {
    this.target = target;

    int material_remove_nv = R.id.material_remove_nv;
    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, material_remove_nv, "field " +
        "'mNavigationBar'"), material_remove_nv, "field 'mNavigationBar'", NavigationBar.class);
    int rv_recycleview = R.id.rv_recycleview;
    target.rvRecycleview = Utils.castView(Utils.findRequiredView(source, rv_recycleview, "field " +
        "'rvRecycleview'"), rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_remove_material, "method 'onClearAllClick'");
    clearAllView = view;
    view.setOnClickListener(new ClearAllClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialRemoveActivity target = this.target;
    // target doubles as the bound/unbound flag, which is why a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.rvRecycleview = null;

    // Detaching the listener drops the view's reference to ClearAllClickListener, and through it
    // the activity.
    clearAllView.setOnClickListener(null);
    clearAllView = null;
  }
}
