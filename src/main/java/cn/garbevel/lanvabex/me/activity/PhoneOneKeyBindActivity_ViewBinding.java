/*
 * Wires PhoneOneKeyBindActivity to its layout. The constructor looks up each required view in the
 * source hierarchy and stores four of them as TextView fields on the activity. It also attaches a
 * debounced click listener to six views, and every listener calls the same onViewClicked with the
 * clicked view. Each clicked view is kept in a field here so that unbind can detach its listener
 * later. unbind may run only once: it clears the activity's fields and listeners and drops the
 * activity reference.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class PhoneOneKeyBindActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as cleared, so a
   * second unbind throws.
   */
  private PhoneOneKeyBindActivity target;

  private View skipBackTvView;

  private View authenticationTvView;

  private View otherTvView;

  private View commitTvView;

  private View skipBackIvView;

  private View agreementLayoutView;

  @UiThread
  public PhoneOneKeyBindActivity_ViewBinding(PhoneOneKeyBindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, and the description string
    // names the field and method in that error. This view is both an activity field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.phone_onekey_skip_back_tv, "field 'phoneOnekeySkipBackTv' and method 'onViewClicked'");
    target.phoneOnekeySkipBackTv = Utils.castView(view, R.id.phone_onekey_skip_back_tv, "field 'phoneOnekeySkipBackTv'", TextView.class);
    skipBackTvView = view;
    view.setOnClickListener(new SkipBackTvClickListener(target));
    // The source and agreement text views are fields only. They get no listener and no kept
    // reference, and unbind just nulls them on the activity.
    target.phoneOnekeyPhoneSourceTv = Utils.castView(Utils.findRequiredView(source, R.id.phone_onekey_phone_source_tv, "field 'phoneOnekeyPhoneSourceTv'"), R.id.phone_onekey_phone_source_tv, "field 'phoneOnekeyPhoneSourceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_onekey_phone_authentication_tv, "field 'phoneOnekeyPhoneAuthenticationTv' and method 'onViewClicked'");
    target.phoneOnekeyPhoneAuthenticationTv = Utils.castView(view, R.id.phone_onekey_phone_authentication_tv, "field 'phoneOnekeyPhoneAuthenticationTv'", TextView.class);
    authenticationTvView = view;
    view.setOnClickListener(new PhoneAuthenticationClickListener(target));
    target.phoneOnekeyPhoneAgreementTv = Utils.castView(Utils.findRequiredView(source, R.id.phone_onekey_phone_agreement_tv, "field 'phoneOnekeyPhoneAgreementTv'"), R.id.phone_onekey_phone_agreement_tv, "field 'phoneOnekeyPhoneAgreementTv'", TextView.class);
    // The back icon, commit, other and agreement layout views are click targets only and are never
    // assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.phone_onekey_skip_back_iv, "method 'onViewClicked'");
    skipBackIvView = view;
    view.setOnClickListener(new SkipBackIconClickListener(target));
    view = Utils.findRequiredView(source, R.id.phone_onekey_phone_commit_tv, "method 'onViewClicked'");
    commitTvView = view;
    view.setOnClickListener(new CommitClickListener(target));
    view = Utils.findRequiredView(source, R.id.phone_onekey_phone_other_tv, "method 'onViewClicked'");
    otherTvView = view;
    view.setOnClickListener(new OtherClickListener(target));
    view = Utils.findRequiredView(source, R.id.phone_onekey_phone_agreement_ll, "method 'onViewClicked'");
    agreementLayoutView = view;
    view.setOnClickListener(new AgreementClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    PhoneOneKeyBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call stops at the check above instead of reaching the
    // view fields, which are already null.
    this.target = null;

    target.phoneOnekeySkipBackTv = null;
    target.phoneOnekeyPhoneSourceTv = null;
    target.phoneOnekeyPhoneAuthenticationTv = null;
    target.phoneOnekeyPhoneAgreementTv = null;

    // Each listener holds the activity, so removing the listeners stops the views from keeping the
    // activity reachable after unbind.
    skipBackTvView.setOnClickListener(null);
    skipBackTvView = null;
    authenticationTvView.setOnClickListener(null);
    authenticationTvView = null;
    otherTvView.setOnClickListener(null);
    otherTvView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    skipBackIvView.setOnClickListener(null);
    skipBackIvView = null;
    agreementLayoutView.setOnClickListener(null);
    agreementLayoutView = null;
  }

  /**
   * Nested listeners work the same way as the top-level ones: each passes its view to
   * onViewClicked.
   */
  static final class SkipBackTvClickListener extends DebouncingOnClickListener {
    final PhoneOneKeyBindActivity activity;

    SkipBackTvClickListener(PhoneOneKeyBindActivity target) {
      super();
      this.activity = target;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }

  static final class AgreementClickListener extends DebouncingOnClickListener {
    final PhoneOneKeyBindActivity activity;

    AgreementClickListener(PhoneOneKeyBindActivity target) {
      super();
      this.activity = target;
    }

    @Override
    public final void doClick(View view) {
      activity.onViewClicked(view);
    }
  }
}
