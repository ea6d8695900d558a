/*
 * Binds MusicNetContainerFragment's tab layout and pager by id, and routes clicks on the rl_right
 * view to allClick through AllClickListener. unbind clears the fields and removes that click
 * listener, and throws IllegalStateException if it is called twice.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

import com.androidkun.xtablayout.XTabLayout;

public class MusicNetContainerFragment_ViewBinding implements Unbinder {

  private MusicNetContainerFragment target;

  /**
   * Kept so that unbind can remove the click listener it set, which lets the view drop its
   * reference to the fragment.
   */
  private View rlRightView;

  @UiThread
  public MusicNetContainerFragment_ViewBinding(final MusicNetContainerFragment target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.net_tab_layout, "field 'tabLayout'"),
        R.id.net_tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.net_view_pager, "field 'viewPager'"),
        R.id.net_view_pager, "field 'viewPager'", ViewPager.class);
    // The description names the method, so a missing view produces an error that mentions
    // allClick.
    rlRightView = Utils.findRequiredView(source, R.id.rl_right, "method 'allClick'");
    rlRightView.setOnClickListener(new AllClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicNetContainerFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    rlRightView.setOnClickListener(null);
    rlRightView = null;
  }
}
