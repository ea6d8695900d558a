/*
 * Connects TemplatePlayFragment's thirteen annotated fields to views in its root view and wires
 * four clickable views to its handlers through debouncing listeners. Three of them (use button,
 * previous, next) call onClick, which switches on the view id; the fourth calls onSettingsClick.
 * unbind clears the fragment's fields, detaches the four listeners and drops its own references; a
 * second unbind throws.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.NavigationBar;

public class TemplatePlayFragment_ViewBinding implements Unbinder {
    
    private TemplatePlayFragment target;
    
    /**
     * The four clickable views are kept so unbind can detach their listeners.
     */
    private View viewUserBtn;
    
    private View viewSettings;
    
    private View viewPre;
    
    private View viewNext;
    
    @UiThread
    public TemplatePlayFragment_ViewBinding(final TemplatePlayFragment target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_selected_template, "field 'mViewPager'", ViewPager.class);
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'mCountTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'mTitleTv'", TextView.class);
        target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_template_info, "field 'mSubTitleTv'", TextView.class);
        // This view is both a field and a click target, so it is found once, then cast to Button
        // for the field.
        View view = Utils.findRequiredView(source, R.id.tv_template_btn, "field 'mUserBtn' and method 'onClick'");
        target.mUserBtn = Utils.castView(view, R.id.tv_template_btn, "field 'mUserBtn'", Button.class);
        viewUserBtn = view;
        // The debouncing listener passes the clicked view on, which lets onClick tell the use
        // button apart from previous and next by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mUnUserBtn = Utils.findRequiredViewAsType(source, R.id.tv_using_btn, "field 'mUnUserBtn'", TextView.class);
        target.mNavigationBar = Utils.findRequiredViewAsType(source, 2131231522, "field 'mNavigationBar'", NavigationBar.class);
        target.mSettingColorLl = Utils.findRequiredViewAsType(source, R.id.ll_setting_color, "field 'mSettingColorLl'", LinearLayout.class);
        target.mSettingModleLl = Utils.findRequiredViewAsType(source, R.id.ll_setting_model, "field 'mSettingModleLl'", LinearLayout.class);
        target.mSettingsTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_settings, "field 'mSettingsTv'", TextView.class);
        target.mSettingsTipTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_tip, "field 'mSettingsTipTv'", TextView.class);
        target.mSelectedColorView = Utils.findRequiredView(source, R.id.view_setting_color, "field 'mSelectedColorView'");
        target.mSelectedModelTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_model, "field 'mSelectedModelTv'", TextView.class);
        // Bound only for its click, so the fragment gets no field for it.
        View view1 = Utils.findRequiredView(source, 2131231550, "method 'onSettingsClick'");
        viewSettings = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
        // Previous and next share onClick with the use button; the id switch there chooses the
        // action.
        View view2 = Utils.findRequiredView(source, R.id.btn_pre, "method 'onClick'");
        viewPre = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        viewNext = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    
    @CallSuper
    @Override
    public void unbind() {
        TemplatePlayFragment target = this.target;
        // Guards against a second unbind after the bindings were cleared.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is dropped first, so a later unbind takes the throwing branch.
            this.target = null;
            target.mViewPager = null;
            target.mCountTv = null;
            target.mTitleTv = null;
            target.mSubTitleTv = null;
            target.mUserBtn = null;
            target.mUnUserBtn = null;
            target.mNavigationBar = null;
            target.mSettingColorLl = null;
            target.mSettingModleLl = null;
            target.mSettingsTv = null;
            target.mSettingsTipTv = null;
            target.mSelectedColorView = null;
            target.mSelectedModelTv = null;
            // Each listener is removed before its reference is dropped, so the views no longer
            // call into the fragment.
            viewUserBtn.setOnClickListener(null);
            viewUserBtn = null;
            viewSettings.setOnClickListener(null);
            viewSettings = null;
            viewPre.setOnClickListener(null);
            viewPre = null;
            viewNext.setOnClickListener(null);
            viewNext = null;
        }
    }
}
