/*
 * Links a LoginWxFragment to its inflated layout. The constructor sets three fields (a TextView, a
 * CheckBox and a ConstraintLayout) and five debounced click listeners. Each listener forwards to
 * the fragment's onClick. The five clickable views are kept so that unbind can detach their
 * listeners, null the fields and clear target. A second unbind call throws.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class LoginWxFragment_ViewBinding implements Unbinder {
  private LoginWxFragment target;

  private View checkBoxView;

  private View wxLoginView;

  private View otherLoginView;

  private View agreementView;

  private View secretView;

  @UiThread
  public LoginWxFragment_ViewBinding(final LoginWxFragment target, View source) {
    this.target = target;

    View view;
    target.wxLoginComeTv = Utils.castView(Utils.findRequiredView(source, R.id.wx_login_come_tv, "field 'wxLoginComeTv'"), R.id.wx_login_come_tv, "field 'wxLoginComeTv'", TextView.class);
    // A single lookup serves two purposes: the view is cast into the checkBox field and also gets
    // a click listener, so the check box is both bound and clickable.
    view = Utils.findRequiredView(source, R.id.rb_btn, "field 'checkBox' and method 'onClick'");
    target.checkBox = Utils.castView(view, R.id.rb_btn, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    view.setOnClickListener(new CheckBoxClickListener(target));
    // clProtocol is bound as a field only and gets no listener, so clicks on it never reach
    // onClick.
    target.clProtocol = Utils.castView(Utils.findRequiredView(source, R.id.cl_protocol, "field 'clProtocol'"), R.id.cl_protocol, "field 'clProtocol'", ConstraintLayout.class);
    // These three views get listeners only and are never stored on the fragment, so unbind clears
    // them through its own fields.
    view = Utils.findRequiredView(source, R.id.login_wx_btn, "method 'onClick'");
    wxLoginView = view;
    view.setOnClickListener(new WxLoginClickListener(target));
    view = Utils.findRequiredView(source, R.id.login_other_btn, "method 'onClick'");
    otherLoginView = view;
    view.setOnClickListener(new OtherLoginClickListener(target));
    view = Utils.findRequiredView(source, R.id.wx_login_user_agrement_tv, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new AgreementClickListener(target));
    view = Utils.findRequiredView(source, R.id.wx_login_secret_tv, "method 'onClick'");
    secretView = view;
    view.setOnClickListener(new SecretClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    LoginWxFragment target = this.target;
    // Reading target into a local and then nulling the field makes unbind fail on a second call,
    // before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxLoginComeTv = null;
    target.checkBox = null;
    target.clProtocol = null;

    // Each listener is cleared before the stored view reference is dropped, because afterwards
    // there is no handle left to clear it through.
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    otherLoginView.setOnClickListener(null);
    otherLoginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    secretView.setOnClickListener(null);
    secretView = null;
  }
}
