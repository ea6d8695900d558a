/*
 * Binds the rank activity's navigation bar, tab layout and view pager from its inflated view into
 * the activity's fields. The constructor must run on the UI thread after the content view exists,
 * because each lookup fails with an exception naming the field when the view is missing or has the
 * wrong type. unbind reverses the binding.
 */
package cn.garbevel.lanvabex.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

public class ActRankActivity_ViewBinding implements Unbinder {
	private ActRankActivity target;

	@UiThread
	public ActRankActivity_ViewBinding(ActRankActivity target, View source) {
		this.target = target;

		target.mNavigationBar = Utils.findRequiredViewAsType(source, 2131296350, "field 'mNavigationBar'", NavigationBar.class);
		target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
		target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		ActRankActivity target = this.target;
		// Clearing this.target before nulling the fields makes a second unbind call throw instead
		// of silently repeating.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNavigationBar = null;
		target.tablayout = null;
		target.viewpager = null;
	}
}
