/*
 * Copies the list screen's views from the inflated layout into TemplateMusicFragment's fields and
 * routes taps on the cancel text to its onClick; unbind undoes both.
 */
package cn.garbevel.lanvabex.produce.template.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class TemplateMusicFragment_ViewBinding implements Unbinder {

    private TemplateMusicFragment target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View cancelView;

    @UiThread
    public TemplateMusicFragment_ViewBinding(final TemplateMusicFragment templateMusicFragment, View view) {
        this.target = templateMusicFragment;
        // Each required lookup throws IllegalStateException when the layout lacks that id or the
        // view has another type, so a layout change fails here.
        templateMusicFragment.mNavigationBar = Utils.findRequiredViewAsType(view, R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
        templateMusicFragment.mRightSumitBtn = Utils.findRequiredViewAsType(view, R.id.btn_choose, "field 'mRightSumitBtn'", Button.class);
        templateMusicFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The cancel view is looked up once and used both for the field and for the click
        // listener.
        View cancelTv = Utils.findRequiredView(view, R.id.cancel_tv, "field 'mCancelTv' and method 'onClick'");
        templateMusicFragment.mCancelTv = Utils.castView(cancelTv, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
        this.cancelView = cancelTv;
        // DebouncingOnClickListener drops rapid repeat taps, so onClick is not run twice for one
        // gesture.
        cancelTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                templateMusicFragment.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a second unbind reaches the IllegalStateException below;
        // the fragment's view fields are nulled so it no longer holds these views.
        TemplateMusicFragment templateMusicFragment = this.target;
        if (templateMusicFragment != null) {
            this.target = null;
            templateMusicFragment.mNavigationBar = null;
            templateMusicFragment.mRightSumitBtn = null;
            templateMusicFragment.mRecyclerView = null;
            templateMusicFragment.mCancelTv = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
