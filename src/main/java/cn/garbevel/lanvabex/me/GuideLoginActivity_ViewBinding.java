/*
 * Attaches debounced click handlers to GuideLoginActivity's WeChat login button and close icon,
 * which call onLoginClick() and close(). No activity fields are bound, so unbind() only detaches
 * and drops the two listener views, and it throws if called a second time.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevo.jsbridge.R;

public class GuideLoginActivity_ViewBinding implements Unbinder {
    private GuideLoginActivity target;
    private View viewLogin;
    private View viewClose;

    @UiThread
    public GuideLoginActivity_ViewBinding(final GuideLoginActivity guideLoginActivity, View view) {
        this.target = guideLoginActivity;
        View loginView = Utils.findRequiredView(view, R.id.btn_wx_login, "method 'onLoginClick'");
        this.viewLogin = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                guideLoginActivity.onLoginClick();
            }
        });
        View closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'close'");
        this.viewClose = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                guideLoginActivity.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The normal path returns early here, and falling through means unbind has already run.
        if (this.target != null) {
            this.target = null;
            this.viewLogin.setOnClickListener(null);
            this.viewLogin = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
