/*
 * Attaches the tab layout and pager to the fragment, and wires the rl_right view's clicks to
 * onSortClick through a debouncing SortClickListener. The clicked view is kept in sortView so
 * unbind can remove its listener after nulling the fragment's fields. unbind can run only once.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.androidkun.xtablayout.XTabLayout;

public class DiscoverSecondFragment_ViewBinding implements Unbinder {
  private DiscoverSecondFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View sortView;

  @UiThread
  public DiscoverSecondFragment_ViewBinding(final DiscoverSecondFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // Required like the fields above; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onSortClick'");
    sortView = view;
    view.setOnClickListener(new SortClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    sortView.setOnClickListener(null);
    sortView = null;
  }
}
