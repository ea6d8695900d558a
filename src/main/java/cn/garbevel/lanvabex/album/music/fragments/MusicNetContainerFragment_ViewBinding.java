/*
 * Binds the tab layout and view pager from the inflated layout into the fragment's fields, and
 * wires taps on rl_right to allClick. unbind sets the fields to null and removes that click
 * listener. Calling unbind a second time throws.
 */
package cn.garbevel.lanvabex.album.music.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;

import com.androidkun.xtablayout.XTabLayout;

public class MusicNetContainerFragment_ViewBinding implements Unbinder {
  private MusicNetContainerFragment target;

  /**
   * The clicked view is kept so unbind can remove its listener.
   */
  private View allView;

  @UiThread
  public MusicNetContainerFragment_ViewBinding(final MusicNetContainerFragment target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.net_tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.net_view_pager, "field 'viewPager'", ViewPager.class);
    allView = Utils.findRequiredView(source, R.id.rl_right, "method 'allClick'");
    // Butter Knife's DebouncingOnClickListener drops a click that follows another too closely,
    // before allClick runs.
    allView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.allClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicNetContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    allView.setOnClickListener(null);
    allView = null;
  }
}
