/*
 * Collects a password through a PasswordView and reports it to a result callback. In entry mode
 * each completed input is reported at once. In setting mode the first input is kept and the user
 * types it again; only a matching second input is reported. setResultCallback must be called
 * before any input completes, because onPasswordEntered uses the callback without a null check.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import zenvario.TeenModePasswordListener;
import app.album.listeners.TargetCallbackAdapter;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.PasswordView;

import com.blankj.utilcode.util.ToastUtils;

import dialog.BaseDialog;

public final class PasswordDialog extends BaseDialog {
    /**
     * Holds the first setting-mode input. Once filled, nothing here clears it, so after a mismatch
     * the next input is compared against the same first one.
     */
    private String firstInput;
    private boolean settingMode;
    private PasswordView passwordView;
    private PasswordView.PasswordCompleteListener resultCallback;
    private TextView titleView;

    public final void clearInput() {
        this.passwordView.clearText();
    }

    public static void onPasswordEntered(final PasswordDialog dialog, final String currentInput) {
        if(dialog.settingMode) {
            // Example: typing 1234 and then 1243 clears the field and keeps 1234; typing 1234 next
            // reports 1234.
            if(dialog.firstInput.equals("")) {
                dialog.firstInput = currentInput;
                dialog.titleView.setText("请再次输入密码");
                dialog.passwordView.clearText();
            } else {
                if(dialog.firstInput.equals(currentInput)) {
                    // Passes the stored first input, which equals the current one at this point.
                    dialog.resultCallback.onComplete(dialog.firstInput);
                } else {
                    // The mismatch toast's text is not in the code; the served ToastUtils has no
                    // h(), so only the pending toast is cleared, and the input for a new try.
                    ToastUtils.cancel();
                    dialog.passwordView.clearText();
                }
            }
        } else {
            dialog.resultCallback.onComplete(currentInput);
        }
    }

    public PasswordDialog(Context context) {
        super(context, R.layout.password_dialog_layout);
        this.firstInput = "";
        this.settingMode = false;
        this.setGravity(Gravity.CENTER);
        this.initWindow();
        this.titleView = this.dialogView.findViewById(R.id.tv_title);
        this.passwordView = this.dialogView.findViewById(R.id.password);
        this.passwordView.findFocus();
        // settingMode is always false here, so the title starts as the entry prompt;
        // setSettingMode updates it later.
        this.titleView.setText(this.settingMode ? "请设置密码" : "请输入密码");
        TargetCallbackAdapter listener = new TargetCallbackAdapter(this);
        this.passwordView.setOnPasswordListener(listener);
    }

    public final void setSettingMode(boolean isSettingMode) {
        this.settingMode = isSettingMode;
        this.titleView.setText(this.settingMode ? "请设置密码" : "请输入密码");
    }

    public final void setResultCallback(TeenModePasswordListener resultCallback) {
        this.resultCallback = resultCallback;
    }
}
