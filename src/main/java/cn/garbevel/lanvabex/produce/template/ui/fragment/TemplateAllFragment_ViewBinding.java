/*
 * Connects TemplateAllFragment to its layout in the Butter Knife pattern. The constructor finds
 * each view by id in source, casts it to the field's type and stores it on the fragment. The
 * search, all-tag and two orientation views also get a listener that forwards to the fragment's
 * onClick. Those four views are kept here as well, so unbind can detach their listeners after
 * clearing the fragment's fields.
 */
package cn.garbevel.lanvabex.produce.template.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;
import com.talmevo.jsbridge.R;

/**
 * 全部模板
 */
public class TemplateAllFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, after which a second unbind throws.
     */
    private TemplateAllFragment target;

    private View viewSearch;
    private View viewModelVertical;
    private View viewModelHorizontal;
    private View viewAllTag;

    @UiThread
    public TemplateAllFragment_ViewBinding(final TemplateAllFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and its variants throw an exception naming the field when the id is
        // absent, so the layout must contain every id used here.
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'mNavigationBar'", NavigationBar.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearchTv' and method 'onClick'");
        target.mSearchTv = Utils.castView(view, R.id.tv_search, "field 'mSearchTv'", TextView.class);
        viewSearch = view;
        // DebouncingOnClickListener drops a click that arrives right after another one. All four
        // clickable views route to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The done button and navigation bar get no listener here; the fragment's setupViews
        // attaches theirs.
        target.mRightSumitBtn = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mRightSumitBtn'", Button.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all_tag, "field 'mAllTagTv' and method 'onClick'");
        target.mAllTagTv = Utils.castView(view, R.id.tv_all_tag, "field 'mAllTagTv'", TextView.class);
        viewAllTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The divider is bound as a plain View and needs no cast.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mModelArea = Utils.findRequiredViewAsType(source, R.id.model_area, "field 'mModelArea'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.model_vertical, "field 'mModelVertical' and method 'onClick'");
        target.mModelVertical = Utils.castView(view, R.id.model_vertical, "field 'mModelVertical'", TextView.class);
        viewModelVertical = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.model_horizontal, "field 'mModelHorizontal' and method 'onClick'");
        target.mModelHorizontal = Utils.castView(view, R.id.model_horizontal, "field 'mModelHorizontal'", TextView.class);
        viewModelHorizontal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the fragment's view fields can
        // still be nulled through it.
        TemplateAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNavigationBar = null;
        target.mSearchTv = null;
        target.mRightSumitBtn = null;
        target.mTabLayout = null;
        target.mAllTagTv = null;
        target.mDivider = null;
        target.mModelArea = null;
        target.mModelVertical = null;
        target.mModelHorizontal = null;
        target.mViewPager = null;

        // Removing the listeners stops the retained views from holding the fragment through the
        // anonymous classes, which capture target.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewAllTag.setOnClickListener(null);
        viewAllTag = null;
        viewModelVertical.setOnClickListener(null);
        viewModelVertical = null;
        viewModelHorizontal.setOnClickListener(null);
        viewModelHorizontal = null;
    }
}
