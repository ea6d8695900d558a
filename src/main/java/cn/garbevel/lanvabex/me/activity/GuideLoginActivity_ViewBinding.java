/*
 * Attaches debounced listeners from the guide login layout's WeChat button and close icon to
 * GuideLoginActivity.onLoginClick and close. It keeps both views so that unbind can detach them.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class GuideLoginActivity_ViewBinding implements Unbinder {
  private GuideLoginActivity target;

  private View loginButtonView;

  private View closeButtonView;

  @UiThread
  public GuideLoginActivity_ViewBinding(final GuideLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_wx_btn, "method 'onLoginClick'");
    loginButtonView = view;
    view.setOnClickListener(new LoginButtonClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeButtonView = view;
    view.setOnClickListener(new CloseButtonClickListener(target));
  }

  /**
   * Works once: target is nulled first so that a repeat call throws. Both listeners are then
   * removed so the views stop referencing the activity.
   */
  @Override
  @CallSuper
  public final void unbind() {
    GuideLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
