/*
 * Binds LocalMaterialFragment's views from an inflated layout and wires its two click listeners,
 * then releases all of them in unbind. The constructor looks up each required view by id, casts it
 * to the field's type and assigns it to the fragment. The add and next views are also kept in this
 * object so that unbind can detach their listeners after the fragment's fields are cleared.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

public class LocalMaterialFragment_ViewBinding implements Unbinder {
  private LocalMaterialFragment target;

  private View addClickView;

  private View tvVideoNextView;

  @UiThread
  public LocalMaterialFragment_ViewBinding(LocalMaterialFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and castView throws if the view has
    // another type; the quoted text names the field in that error message.
    target.navigationBar = Utils.castView(Utils.findRequiredView(source, R
        .id.navigation_bar, "field 'navigationBar'"),R
        .id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"),R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"),R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addClick'");
    target.btnAdd = Utils.castView(view,R.id.btn_add, "field 'btnAdd'", TextView.class);
    addClickView = view;
    // Debounced listener that forwards the click to the fragment's addClick.
    view.setOnClickListener(new BtnAddClickListener(target));
    view = Utils.findRequiredView(source, R.id.tv_video_next, "field 'tvVideoNext' and method 'addClick'");
    target.tvVideoNext = Utils.castView(view,R.id.tv_video_next, "field 'tvVideoNext'", TextView.class);
    tvVideoNextView = view;
    // This listener also calls addClick, so both views run the same fragment action.
    view.setOnClickListener(new TvVideoNextClickListener(target));
    target.tvVideoUnSelect = Utils.castView(Utils.findRequiredView(source, R.id.tv_video_unselect, "field 'tvVideoUnSelect'"), R.id.tv_video_unselect, "field 'tvVideoUnSelect'", TextView.class);
    target.tvVideoTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_video_time, "field 'tvVideoTime'"), R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.rlVideoNext = Utils.castView(Utils.findRequiredView(source, R.id.rl_video_next, "field 'rlVideoNext'"), R.id.rl_video_next, "field 'rlVideoNext'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    LocalMaterialFragment target = this.target;
    // A second unbind throws, because the first call nulls target before clearing anything else.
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

    // Listeners are removed from the stored views so these views stop holding the fragment through
    // them.
    addClickView.setOnClickListener(null);
    addClickView = null;
    tvVideoNextView.setOnClickListener(null);
    tvVideoNextView = null;
  }
}
