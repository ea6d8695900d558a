/*
 * Assigns the required navigation bar from the layout to NetworkErrorActivity's nvNavigation
 * field, and clears it again on unbind.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class NetworkErrorActivity_ViewBinding implements Unbinder {
    private NetworkErrorActivity target;

    @UiThread
    public NetworkErrorActivity_ViewBinding(NetworkErrorActivity target, View source) {
        this.target = target;

        target.nvNavigation = Utils.findRequiredViewAsType(source,
                R.id.nv_navigation, "field 'nvNavigation'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NetworkErrorActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call before the field is
        // reset to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nvNavigation = null;
    }
}
