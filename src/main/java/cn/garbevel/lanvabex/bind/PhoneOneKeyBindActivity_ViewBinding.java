/*
 * Connects PhoneOneKeyBindActivity to its layout in the ButterKnife style. The constructor looks
 * up each required view in source, assigns four TextView fields on the activity, and sends clicks
 * on six views to onViewClicked through debouncing listeners. The clickable views are kept in
 * fields so that unbind can remove their listeners. unbind may run only once, because it clears
 * target and throws if target is already null.
 */
package cn.garbevel.lanvabex.bind;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.garbevel.lanvabex.R;

public class PhoneOneKeyBindActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: it is non-null from construction until unbind.
   */
  private PhoneOneKeyBindActivity target;

  /**
   * Each of these View fields exists only so unbind can remove the click listener that was set on
   * it.
   */
  private View skipBackView;

  private View closeView;

  private View authenticationView;

  private View confirmView;

  private View otherView;

  private View phoneSkipView;

  @UiThread
  public PhoneOneKeyBindActivity_ViewBinding(final PhoneOneKeyBindActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from source or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.phone_onekey_skip_back_tv, "field 'phoneOnekeySkipBackTv' and method 'onViewClicked'");
    target.phoneOnekeySkipBackTv = Utils.castView(view, R.id.phone_onekey_skip_back_tv, "field 'phoneOnekeySkipBackTv'", TextView.class);
    skipBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are found only as fields, so clicks on them are not wired.
    target.phoneOnekeyPhoneSourceTv = Utils.findRequiredViewAsType(source, R.id.phone_onekey_phone_source_tv, "field 'phoneOnekeyPhoneSourceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_onekey_phone_authentication_tv, "field 'phoneOnekeyPhoneAuthenticationTv' and method 'onViewClicked'");
    target.phoneOnekeyPhoneAuthenticationTv = Utils.castView(view, R.id.phone_onekey_phone_authentication_tv, "field 'phoneOnekeyPhoneAuthenticationTv'", TextView.class);
    authenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneOnekeyPhoneAgreementTv = Utils.findRequiredViewAsType(source, R.id.phone_onekey_phone_agreement_tv, "field 'phoneOnekeyPhoneAgreementTv'", TextView.class);
    // The close view is wired for clicks but is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.phone_onekey_close_iv, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_onekey_confirm_btn, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_onekey_other_tv, "method 'onViewClicked'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // onViewClicked has no case for this id, so clicks here have no effect.
    view = Utils.findRequiredView(source, R.id.phone_onekey_phone_skip_tv, "method 'onViewClicked'");
    phoneSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneOneKeyBindActivity target = this.target;
    // A second unbind throws here instead of dereferencing the views that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneOnekeySkipBackTv = null;
    target.phoneOnekeyPhoneSourceTv = null;
    target.phoneOnekeyPhoneAuthenticationTv = null;
    target.phoneOnekeyPhoneAgreementTv = null;

    // Removing the listeners means the views no longer hold anonymous listeners that capture the
    // activity.
    skipBackView.setOnClickListener(null);
    skipBackView = null;
    authenticationView.setOnClickListener(null);
    authenticationView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    phoneSkipView.setOnClickListener(null);
    phoneSkipView = null;
  }
}
