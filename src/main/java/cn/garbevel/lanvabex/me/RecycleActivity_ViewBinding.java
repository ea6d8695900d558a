/*
 * Assigns RecycleActivity's navigation bar, tab layout and view pager from source, each a required
 * view that fails the bind if absent, and clears them again in unbind. The navigation bar is
 * looked up by a numeric id, the other two through R.id. A second unbind throws because target is
 * already null.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

public class RecycleActivity_ViewBinding implements Unbinder {
    private RecycleActivity target;

    @UiThread
    public RecycleActivity_ViewBinding(RecycleActivity target, View source) {
        this.target = target;
        target.navigationBar = Utils.findRequiredViewAsType(source, 2131297707, "field 'navigationBar'", NavigationBar.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecycleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields marks the binding as cleared for any later unbind call.
        this.target = null;
        target.navigationBar = null;
        target.tablayout = null;
        target.viewpager = null;
    }
}
