/*
 * Binds ClipImageActivity's views. bt_ok is stored in btnOk and gets a BtnOkClickListener, while
 * iv_back gets a BackClickListener; both forward to onClick. unbind clears the field and both
 * listeners, and throws if it is called a second time.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClipImageActivity_ViewBinding implements Unbinder {
    private ClipImageActivity target;
    private View backButton;
    private View okButton;

    @UiThread
    public ClipImageActivity_ViewBinding(ClipImageActivity clipImageActivity, View view) {
        this.target = clipImageActivity;
        // One lookup serves both the btnOk field and the click binding, so the error text names
        // both.
        View foundOkButton = Utils.findRequiredView(view, R.id.bt_ok, "field 'btnOk' and method 'onClick'");
        clipImageActivity.btnOk = Utils.castView(foundOkButton, R.id.bt_ok, "field 'btnOk'", Button.class);
        this.okButton = foundOkButton;
        this.okButton.setOnClickListener(new BtnOkClickListener(clipImageActivity));
        this.backButton = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        this.backButton.setOnClickListener(new BackClickListener(clipImageActivity));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public final void unbind() {
        ClipImageActivity clipImageActivity = this.target;
        if (clipImageActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target marks the binding as cleared, which the check above relies on for later
        // calls.
        this.target = null;
        clipImageActivity.btnOk = null;
        this.okButton.setOnClickListener(null);
        this.okButton = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
    }
}
