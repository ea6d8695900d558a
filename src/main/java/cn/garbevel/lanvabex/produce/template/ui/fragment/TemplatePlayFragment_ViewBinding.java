/*
 * Wires the template play fragment's layout into its fields and click handling. The constructor
 * assigns eight of the views it finds to fragment fields and attaches debounced click listeners to
 * four views. All four listeners forward to the fragment's single onClick(View), so that method
 * must tell the views apart by the view it receives. unbind undoes both steps and may run only
 * once per binding; afterwards the fragment's fields are null.
 */
package cn.garbevel.lanvabex.produce.template.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class TemplatePlayFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it stays non-null until unbind, which uses null to detect a second call.
     */
    private TemplatePlayFragment target;
    /**
     * These click targets are kept only so unbind can detach their listeners; the setting and
     * empty views have no fragment field, so these references are the only handle on them.
     */
    private View selectBtnView;
    private View modifyTvView;
    private View settingView;
    private View emptyView;

    @UiThread
    public TemplatePlayFragment_ViewBinding(TemplatePlayFragment templatePlayFragment, View view) {
        this.target = templatePlayFragment;
        // Each required lookup throws an IllegalStateException naming the quoted field if the id
        // is absent from the view or the view has another type, so the layout must contain every
        // id used here.
        templatePlayFragment.mNavigationBar = Utils.findRequiredViewAsType(view, R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
        templatePlayFragment.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_page, "field 'mViewPager'", ViewPager.class);
        templatePlayFragment.mTitleTv = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        templatePlayFragment.mSubTitleTv = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'mSubTitleTv'", TextView.class);
        templatePlayFragment.mModelTv = Utils.findRequiredViewAsType(view, R.id.tv_model, "field 'mModelTv'", TextView.class);
        templatePlayFragment.mColorlTv = Utils.findRequiredViewAsType(view, R.id.tv_color, "field 'mColorlTv'", TextView.class);
        // Looked up once as a plain View, so the same instance both fills mModifyTv after the cast
        // and receives the click listener.
        View modifyTv = Utils.findRequiredView(view, R.id.tv_modify, "field 'mModifyTv' and method 'onClick'");
        templatePlayFragment.mModifyTv = Utils.castView(modifyTv, R.id.tv_modify, "field 'mModifyTv'", TextView.class);
        this.modifyTvView = modifyTv;
        // The debouncing listener drops rapid repeat clicks, and doClick hands over the tapped
        // view so onClick knows which of the four was pressed.
        modifyTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                templatePlayFragment.onClick(view2);
            }
        });
        View selectBtn = Utils.findRequiredView(view, R.id.btn_select, "field 'mSelectBtn' and method 'onClick'");
        templatePlayFragment.mSelectBtn = Utils.castView(selectBtn, R.id.btn_select, "field 'mSelectBtn'", Button.class);
        this.selectBtnView = selectBtn;
        selectBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                templatePlayFragment.onClick(view2);
            }
        });
        // The setting layout and the empty view are only click targets and are never stored on the
        // fragment.
        View setting = Utils.findRequiredView(view, R.id.layout_setting, "method 'onClick'");
        this.settingView = setting;
        setting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                templatePlayFragment.onClick(view2);
            }
        });
        View empty = Utils.findRequiredView(view, R.id.view_empty, "method 'onClick'");
        this.emptyView = empty;
        empty.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                templatePlayFragment.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplatePlayFragment templatePlayFragment = this.target;
        if (templatePlayFragment != null) {
            // Cleared before anything else, so a repeated call falls through to the exception
            // below.
            this.target = null;
            templatePlayFragment.mNavigationBar = null;
            templatePlayFragment.mViewPager = null;
            templatePlayFragment.mTitleTv = null;
            templatePlayFragment.mSubTitleTv = null;
            templatePlayFragment.mModelTv = null;
            templatePlayFragment.mColorlTv = null;
            templatePlayFragment.mModifyTv = null;
            templatePlayFragment.mSelectBtn = null;
            // Removing each listener releases the anonymous listener, which captures the fragment,
            // from its view.
            this.modifyTvView.setOnClickListener(null);
            this.modifyTvView = null;
            this.selectBtnView.setOnClickListener(null);
            this.selectBtnView = null;
            this.settingView.setOnClickListener(null);
            this.settingView = null;
            this.emptyView.setOnClickListener(null);
            this.emptyView = null;
            return;
        }
        // A second unbind is treated as a caller error rather than ignored.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
