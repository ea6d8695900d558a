/*
 * Looks up LoginActivity's navigation bar by id and assigns it to mNavigationBar; unbind() clears
 * that field and throws if called twice.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        loginActivity.mNavigationBar = Utils.findRequiredViewAsType(view, R.id.activity_login_nv, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = this.target;
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind call fail.
        this.target = null;
        loginActivity.mNavigationBar = null;
    }
}
