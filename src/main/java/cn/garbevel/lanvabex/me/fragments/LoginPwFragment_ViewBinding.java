/*
 * Links a LoginPwFragment to its inflated layout. The constructor fills the account and password
 * EditText fields and sets debounced listeners on the submit button and the visibility toggle, and
 * both listeners call the fragment's onClick. unbind undoes every one of these steps.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class LoginPwFragment_ViewBinding implements Unbinder {
  private LoginPwFragment target;

  /**
   * The submit view is kept here so that unbind can remove its listener after the fragment fields
   * have been cleared.
   */
  private View submitView;

  private View secretToggleView;

  @UiThread
  public LoginPwFragment_ViewBinding(final LoginPwFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the inflated layout, so a renamed layout id
    // fails at bind time and not at the first click.
    target.mUserEt = Utils.castView(Utils.findRequiredView(source, R.id.pw_login_edit_user_et, "field 'mUserEt'"), R.id.pw_login_edit_user_et, "field 'mUserEt'", EditText.class);
    target.mPwdEt = Utils.castView(Utils.findRequiredView(source, R.id.pw_login_edit_pass_et, "field 'mPwdEt'"), R.id.pw_login_edit_pass_et, "field 'mPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pw_login_submit_btn, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new SubmitClickListener(target));
    view = Utils.findRequiredView(source, R.id.pw_login_secret_pass_et, "method 'onClick'");
    secretToggleView = view;
    view.setOnClickListener(new SecretToggleClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    LoginPwFragment target = this.target;
    // target is cleared first, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserEt = null;
    target.mPwdEt = null;

    // Removing the listeners drops each view's reference back to the fragment through its listener
    // object.
    submitView.setOnClickListener(null);
    submitView = null;
    secretToggleView.setOnClickListener(null);
    secretToggleView = null;
  }
}
