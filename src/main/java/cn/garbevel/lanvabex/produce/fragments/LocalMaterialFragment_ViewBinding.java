/*
 * Binds LocalMaterialFragment's view fields and its add-button click. The constructor looks up
 * each required view by id and assigns it to the target field, then makes btn_add call addClick
 * through a debouncing listener. unbind sets those fields and the listener back to null and throws
 * if it is called a second time.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

public class LocalMaterialFragment_ViewBinding implements Unbinder {
  private LocalMaterialFragment target;

  private View btnAddView;

  @UiThread
  public LocalMaterialFragment_ViewBinding(final LocalMaterialFragment target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    // The debouncing listener drops rapid repeat clicks before addClick runs its own
    // fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMaterialFragment target = this.target;
    // Target is set to null below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnAdd = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
