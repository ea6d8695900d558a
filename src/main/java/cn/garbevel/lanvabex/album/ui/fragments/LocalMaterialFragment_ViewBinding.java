/*
 * Binds LocalMaterialFragment's views from its inflated layout into the fragment's fields, and
 * sends clicks on both btn_add and tv_video_next to the fragment's addClick. The constructor runs
 * on the UI thread with the inflated root as source. unbind reverses every field assignment,
 * detaches the two click listeners, and may be called only once.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

public class LocalMaterialFragment_ViewBinding implements Unbinder {
  private LocalMaterialFragment target;

  /**
   * Held apart from target.btnAdd so that unbind can still reach the view and clear its listener
   * after the fragment's fields are nulled.
   */
  private View viewBtnAdd;

  private View viewTvVideoNext;

  @UiThread
  public LocalMaterialFragment_ViewBinding(final LocalMaterialFragment target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Fetched as a plain View first, so one reference can be cast into the field and can also take
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    viewBtnAdd = view;
    // The listener is debounced, so a second tap that lands before the first has been handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    // Both this view and btn_add call addClick, so the call alone does not tell the fragment which
    // of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tv_video_next, "field 'tvVideoNext' and method 'addClick'");
    target.tvVideoNext = Utils.castView(view, R.id.tv_video_next, "field 'tvVideoNext'", TextView.class);
    viewTvVideoNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    target.tvVideoUnSelect = Utils.findRequiredViewAsType(source, R.id.tv_video_unselect, "field 'tvVideoUnSelect'", TextView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.rlVideoNext = Utils.findRequiredViewAsType(source, R.id.rl_video_next, "field 'rlVideoNext'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalMaterialFragment target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.navigationBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnAdd = null;
    target.tvVideoNext = null;
    target.tvVideoUnSelect = null;
    target.tvVideoTime = null;
    target.rlVideoNext = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewTvVideoNext.setOnClickListener(null);
    viewTvVideoNext = null;
  }
}
