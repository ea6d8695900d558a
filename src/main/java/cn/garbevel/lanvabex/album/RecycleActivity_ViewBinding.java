/*
 * Binds RecycleActivity's navigation bar, tab layout and view pager from a root view and clears
 * them on unbind.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

public class RecycleActivity_ViewBinding
        implements Unbinder {
    /**
     * Refers to the activity only while bound.
     */
    private RecycleActivity target;

    @UiThread
    public RecycleActivity_ViewBinding(RecycleActivity activity, View source) {
        target = activity;
        // Each lookup throws with the field description if the id is missing or the view is of
        // another class.
        activity.navigationBar = Utils.castView(Utils.findRequiredView(source, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        activity.tablayout = Utils.castView(Utils.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'", XTabLayout.class);
        activity.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        RecycleActivity target = this.target;
        // target is null once unbind has run, so a second call throws IllegalStateException rather
        // than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.navigationBar = null;
            target.tablayout = null;
            target.viewpager = null;
        }
    }
}
