/*
 * Binds the views of TemplatePlayFragment's layout to its fields and routes four clickable views
 * to its onClick. The constructor needs the inflated root view. unbind reverses the binding by
 * clearing the fields and the listeners, and may run only once per instance.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class TemplatePlayFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and doubles as the already-cleared flag.
   */
  private TemplatePlayFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View modifyView;
  private View selectView;
  private View leftView;
  private View rightView;

  @UiThread
  public TemplatePlayFragment_ViewBinding(TemplatePlayFragment target, View source) {
    this.target = target;

    // Each required view is looked up by id and cast to the field's type. ButterKnife throws
    // IllegalStateException when a view is missing or has the wrong type, with the description
    // string in the message.
    int resource = R.id.template_play_nv;
    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, resource, "field 'mNavigationBar'"), resource, "field 'mNavigationBar'", NavigationBar.class);
    resource = R.id.template_player_viewpager;
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, resource, "field 'mViewPager'"), resource, "field 'mViewPager'", ViewPager.class);
    resource = R.id.template_player_title_tv;
    target.mTitleTv = Utils.castView(Utils.findRequiredView(source, resource, "field 'mTitleTv'"), resource, "field 'mTitleTv'", TextView.class);
    resource = R.id.template_player_subtitle_tv;
    target.mSubTitleTv = Utils.castView(Utils.findRequiredView(source, resource, "field 'mSubTitleTv'"), resource, "field 'mSubTitleTv'", TextView.class);
    resource = R.id.template_player_model_tv;
    target.mModelTv = Utils.castView(Utils.findRequiredView(source, resource, "field 'mModelTv'"), resource, "field 'mModelTv'", TextView.class);
    resource = R.id.template_player_color_tv;
    target.mColorlTv = Utils.castView(Utils.findRequiredView(source, resource, "field 'mColorlTv'"), resource, "field 'mColorlTv'", TextView.class);
    resource = R.id.template_player_modify_tv;
    // mModifyTv and mSelectBtn are both fields and click targets, so one lookup serves both.
    View view = Utils.findRequiredView(source, resource, "field 'mModifyTv' and method 'onClick'");
    target.mModifyTv = Utils.castView(view, resource, "field 'mModifyTv'", TextView.class);
    modifyView = view;
    view.setOnClickListener(new ModifyClickListener(target));

    resource = R.id.template_player_select_btn;
    view = Utils.findRequiredView(source, resource, "field 'mSelectBtn' and method 'onClick'");
    target.mSelectBtn = Utils.castView(view, resource, "field 'mSelectBtn'", Button.class);
    selectView = view;
    view.setOnClickListener(new SelectClickListener(target));

    // The left and right controls are click-only and have no field.
    view = Utils.findRequiredView(source, R.id.template_player_left_btn, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new LeftClickListener(target));

    view = Utils.findRequiredView(source, R.id.template_template_right_btn, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new RightClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    TemplatePlayFragment target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // target is cleared first so a repeat call fails fast before touching the nulled views below.
    this.target = null;

    target.mNavigationBar = null;
    target.mViewPager = null;
    target.mTitleTv = null;
    target.mSubTitleTv = null;
    target.mModelTv = null;
    target.mColorlTv = null;
    target.mModifyTv = null;
    target.mSelectBtn = null;

    modifyView.setOnClickListener(null);
    modifyView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
