/*
 * Wires MusicNetContainerFragment to its inflated layout: the constructor fills tabLayout and
 * viewPager and fails if a required view is absent or of the wrong type. allClickView keeps the
 * rl_all view so unbind can remove its listener. unbind clears the fields and the target, and
 * throws IllegalStateException if called a second time.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

import com.androidkun.xtablayout.XTabLayout;

/**
 * Binds the tab layout and pager, and routes rl_all clicks to allClick. DebouncingOnClickListener
 * drops a repeat click that follows too quickly; allClick also checks isFastDoubleClick.
 */
public class MusicNetContainerFragment_ViewBinding implements Unbinder {
  private MusicNetContainerFragment target;

  private View allClickView;

  @UiThread
  public MusicNetContainerFragment_ViewBinding(final MusicNetContainerFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.rl_all, "method 'allClick'");
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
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

    // Removing the listener drops the anonymous listener's reference to the fragment.
    allClickView.setOnClickListener(null);
    allClickView = null;
  }
}
