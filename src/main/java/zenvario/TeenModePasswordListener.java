/*
 * Password listener that, once the password view reports completion, forwards the entered text
 * together with the mode flag, password and dialog captured at construction to
 * TeenModeSwitchActivity.onPasswordResult.
 */
package zenvario;

import cn.garbevel.lanvabex.me.activity.TeenModeSwitchActivity;
import cn.garbevel.lanvabex.widget.PasswordView;

import app.dialog.PasswordDialog;

public final class TeenModePasswordListener implements PasswordView.PasswordCompleteListener {
    public final TeenModeSwitchActivity activity;
    public final boolean enableTeenMode;
    public final String password;
    public final PasswordDialog listener;

    public TeenModePasswordListener(boolean enableTeenMode, String password, PasswordDialog listener, TeenModeSwitchActivity activity) {
        this.enableTeenMode = enableTeenMode;
        this.password = password;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onComplete(String content) {
        // The activity is both the receiver and an argument; the field named listener is the
        // PasswordDialog passed in, handed on unchanged.
        activity.onPasswordResult(enableTeenMode, password, listener, activity, content);
    }
}
