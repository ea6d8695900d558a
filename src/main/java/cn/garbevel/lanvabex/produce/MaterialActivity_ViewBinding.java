/*
 * Binds MaterialActivity's views and clicks: the constructor looks up each required view in
 * source, stores typed references on the target's fields and attaches debounced click listeners,
 * keeping the clickable views in its own fields. unbind must run after construction and only once;
 * it nulls the target and its fields, then removes each listener, and a second call throws
 * IllegalStateException. The checkbox handler reads the checkbox state and passes it straight to
 * SelectedMediaManager instead of calling a method on the target.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.manager.SelectedMediaManager;
import cn.garbevel.lanvabex.widget.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

public class MaterialActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so null here means bindings are already cleared.
     */
    private MaterialActivity target;

    /**
     * Kept apart from the target's fields because unbind nulls those first and still needs these
     * views to detach their listeners.
     */
    private View cbSelectView;
    private View btnCompleteView;
    private View mPreviewTvView;

    @UiThread
    public MaterialActivity_ViewBinding(final MaterialActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, so a layout lacking any of these ids fails here at bind time.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect' and method 'onCbSelectClick'");

        target.cbSelect = Utils.castView(view, R.id.cb_select, "field 'cbSelect'", CheckBox.class);

        cbSelectView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Read inside the click handler, after the CheckBox has already toggled itself, so
                // selectAll receives the new checked state.
                boolean b = target.cbSelect.isChecked();
                SelectedMediaManager.getInstance().selectAll(b);
            }
        });
        // Same pattern as the checkbox: one lookup serves both the typed field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onCompleteClick'");

        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);

        btnCompleteView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompleteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preview, "field 'mPreviewTv' and method 'onPreviewClick'");

        target.mPreviewTv = Utils.castView(view, R.id.tv_preview, "field 'mPreviewTv'", TextView.class);

        mPreviewTvView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else so a repeated call fails at the null check above.
        this.target = null;

        target.navigationBar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.cbSelect = null;
        target.btnComplete = null;
        target.mPreviewTv = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable.
        cbSelectView.setOnClickListener(null);

        cbSelectView = null;

        btnCompleteView.setOnClickListener(null);

        btnCompleteView = null;

        mPreviewTvView.setOnClickListener(null);

        mPreviewTvView = null;
    }
}
