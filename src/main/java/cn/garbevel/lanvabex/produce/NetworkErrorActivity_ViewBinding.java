/*
 * Fills NetworkErrorActivity's navigation bar field from the source view, and clears it again in
 * unbind.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class NetworkErrorActivity_ViewBinding implements Unbinder {
	private NetworkErrorActivity target;

	@UiThread
	public NetworkErrorActivity_ViewBinding(NetworkErrorActivity target, View source) {
		this.target = target;

		// The lookup throws if the source view has no such child, so the layout must be inflated
		// before binding.
		target.nvNavigation = Utils.findRequiredViewAsType(source, R.id.nv_navigation, "field 'nvNavigation'", NavigationBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NetworkErrorActivity target = this.target;
		// A second unbind throws because target was already set to null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.nvNavigation = null;
	}
}
