/*
 * Binds the fragment's layout views to its fields by id and wires four of them to onClick through
 * debouncing listeners. findRequiredView and castView throw, quoting the given field description,
 * when a view is missing or of the wrong type, so the constructor either fills every field or
 * fails. The four clickable views are kept in fields so that unbind can detach their listeners
 * after it nulls the fragment's view fields.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

public class TemplateAllFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null marks the binding as already released.
   */
  private TemplateAllFragment target;
  private View searchTvView;
  private View allTagView;
  private View modelVerticalView;
  private View modelHorizontalView;

  /**
   * Runs on the UI thread, with sourceView as the root of the inflated layout.
   */
  @UiThread
  public TemplateAllFragment_ViewBinding(TemplateAllFragment target, View sourceView) {
    this.target = target;

    View view;

    view = Utils.findRequiredView(sourceView, R.id.template_classify_nv, "field 'mNavigationBar'");
    target.mNavigationBar = Utils.castView(view, R.id.template_classify_nv, "field 'mNavigationBar'", NavigationBar.class);

    // The description names both the field and onClick, because this view also gets a listener.
    view = Utils.findRequiredView(sourceView, R.id.template_search_tv, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = Utils.castView(view, R.id.template_search_tv, "field 'mSearchTv'", TextView.class);
    searchTvView = view;
    // The listener holds the fragment and forwards each accepted tap to its onClick.
    view.setOnClickListener(new SearchClickListener(target));

    view = Utils.findRequiredView(sourceView, R.id.right_sumit_btn, "field 'mRightSumitBtn'");
    target.mRightSumitBtn = Utils.castView(view, R.id.right_sumit_btn, "field 'mRightSumitBtn'", Button.class);

    view = Utils.findRequiredView(sourceView, R.id.template_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = Utils.castView(view, R.id.template_tab_layout, "field 'mTabLayout'", XTabLayout.class);

    view = Utils.findRequiredView(sourceView, R.id.all_tag_tv, "field 'mAllTagTv' and method 'onClick'");
    target.mAllTagTv = Utils.castView(view, R.id.all_tag_tv, "field 'mAllTagTv'", TextView.class);
    allTagView = view;
    view.setOnClickListener(new AllTagClickListener(target));

    // mDivider is a plain View, so no cast is needed.
    target.mDivider = Utils.findRequiredView(sourceView, R.id.divider, "field 'mDivider'");

    view = Utils.findRequiredView(sourceView, R.id.model_area, "field 'mModelArea'");
    target.mModelArea = Utils.castView(view, R.id.model_area, "field 'mModelArea'", FrameLayout.class);

    view = Utils.findRequiredView(sourceView, R.id.model_vertical_tv, "field 'mModelVertical' and method 'onClick'");
    target.mModelVertical = Utils.castView(view, R.id.model_vertical_tv, "field 'mModelVertical'", TextView.class);
    modelVerticalView = view;
    view.setOnClickListener(new ModelVerticalClickListener(target));

    view = Utils.findRequiredView(sourceView, R.id.model_horizontal_tv, "field 'mModelHorizontal' and method 'onClick'");
    target.mModelHorizontal = Utils.castView(view, R.id.model_horizontal_tv, "field 'mModelHorizontal'", TextView.class);
    modelHorizontalView = view;
    view.setOnClickListener(new ModelHorizontalClickListener(target));

    view = Utils.findRequiredView(sourceView, R.id.template_view_pager, "field 'mViewPager'");
    target.mViewPager = Utils.castView(view, R.id.template_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    TemplateAllFragment t = target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    t.mNavigationBar = null;
    t.mSearchTv = null;
    t.mRightSumitBtn = null;
    t.mTabLayout = null;
    t.mAllTagTv = null;
    t.mDivider = null;
    t.mModelArea = null;
    t.mModelVertical = null;
    t.mModelHorizontal = null;
    t.mViewPager = null;

    // Removing the listeners drops their references to the fragment; the views themselves are then
    // released as well.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    allTagView.setOnClickListener(null);
    allTagView = null;
    modelVerticalView.setOnClickListener(null);
    modelVerticalView = null;
    modelHorizontalView.setOnClickListener(null);
    modelHorizontalView = null;
  }
}
