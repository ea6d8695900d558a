/*
 * Binds PhoneManualBindActivity's views. The constructor looks up seventeen required views under
 * source, casts each one to its widget type and stores it in the activity's fields. It also gives
 * eight clickable views a listener that forwards to onViewClicked. unbind undoes this: it clears
 * the stored target, nulls every one of those activity fields and removes each listener. The eight
 * View fields are unbind's only way to reach the clickable views, so the constructor must finish
 * before unbind is called, and unbind may run only once.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class PhoneManualBindActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it before anything else, and a null here is how a second
   * unbind call is detected and rejected.
   */
  private PhoneManualBindActivity target;

  /**
   * Each of these eight fields holds one view that was given a click listener. This lets unbind
   * remove the listeners without reading the activity's fields, which it has already nulled by
   * that point.
   */
  private View skipBackTvView;

  private View skipBackIvView;

  private View regionCodeLlView;

  private View cleanIvView;

  private View getVerificationCodeView;

  private View commitView;

  private View cancelIvView;

  private View skipBackLlView;

  /**
   * Each step finds a view by id and then casts it. ButterKnife's Utils throws
   * IllegalStateException, naming the field from the description string, when the id is absent or
   * the view's type differs. A layout change therefore fails here at bind time rather than at
   * first use.
   */
  @UiThread
  public PhoneManualBindActivity_ViewBinding(PhoneManualBindActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each clickable view is copied into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.phone_manual_skip_back_tv, "field 'phoneManualSkipBackTv' and method 'onViewClicked'");
    target.phoneManualSkipBackTv = Utils.castView(view, R.id.phone_manual_skip_back_tv, "field 'phoneManualSkipBackTv'", TextView.class);
    skipBackTvView = view;
    // All eight listeners call the same onViewClicked with the clicked view, so the activity must
    // branch on the view id to tell the buttons apart.
    view.setOnClickListener(new PhoneManualBindActivity_ViewBinding$SkipBackTvClickListener(target));
    view = Utils.findRequiredView(source, R.id.phone_manual_skip_back_iv, "field 'phoneManualSkipBackIv' and method 'onViewClicked'");
    target.phoneManualSkipBackIv = Utils.castView(view, R.id.phone_manual_skip_back_iv, "field 'phoneManualSkipBackIv'", ImageView.class);
    skipBackIvView = view;
    view.setOnClickListener(new PhoneManualBindActivity_ViewBinding$SkipBackIvClickListener(target));
    view = Utils.findRequiredView(source, R.id.phone_manual_title_tv, "field 'phoneManualTitleTv'");
    target.phoneManualTitleTv = Utils.castView(view, R.id.phone_manual_title_tv, "field 'phoneManualTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_manual_sub_title_tv, "field 'phoneManualSubTitleTv'");
    target.phoneManualSubTitleTv = Utils.castView(view, R.id.phone_manual_sub_title_tv, "field 'phoneManualSubTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_manual_region_code_tv, "field 'phoneManualRegionCodeTv'");
    target.phoneManualRegionCodeTv = Utils.castView(view, R.id.phone_manual_region_code_tv, "field 'phoneManualRegionCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_manual_region_code_ll, "field 'phoneManualRegionCodeLl' and method 'onViewClicked'");
    target.phoneManualRegionCodeLl = Utils.castView(view, R.id.phone_manual_region_code_ll, "field 'phoneManualRegionCodeLl'", LinearLayout.class);
    regionCodeLlView = view;
    view.setOnClickListener(new PhoneManualBindActivity_ViewBinding$RegionCodeLlClickListener(target));
    // Assigned without a cast, so the field accepts any View.
    view = Utils.findRequiredView(source, R.id.phone_manual_line_view, "field 'phoneManualLineView'");
    target.phoneManualLineView = view;
    view = Utils.findRequiredView(source, R.id.phone_manual_input_phone_number_clean_iv, "field 'phoneManualInputPhoneNumberCleanIv' and method 'onViewClicked'");
    target.phoneManualInputPhoneNumberCleanIv = Utils.castView(view, R.id.phone_manual_input_phone_number_clean_iv, "field 'phoneManualInputPhoneNumberCleanIv'", ImageView.class);
    cleanIvView = view;
    view.setOnClickListener(new PhoneManualBindActivity_ViewBinding$CleanIvClickListener(target));
    // The two edit texts and their containers get no listener here and are touched again only by
    // unbind.
    view = Utils.findRequiredView(source, R.id.phone_manual_input_phone_number_et, "field 'phoneManualInputPhoneNumberEt'");
    target.phoneManualInputPhoneNumberEt = Utils.castView(view, R.id.phone_manual_input_phone_number_et, "field 'phoneManualInputPhoneNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_manual_phone_input_ll, "field 'phoneManualPhoneInputLl'");
    target.phoneManualPhoneInputLl = Utils.castView(view, R.id.phone_manual_phone_input_ll, "field 'phoneManualPhoneInputLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_manual_get_verification_code_tv, "field 'phoneManualGetVerificationCodeTv' and method 'onViewClicked'");
    target.phoneManualGetVerificationCodeTv = Utils.castView(view, R.id.phone_manual_get_verification_code_tv, "field 'phoneManualGetVerificationCodeTv'", TextView.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new PhoneManualBindActivity_ViewBinding$GetVerificationCodeClickListener(target));
    view = Utils.findRequiredView(source, R.id.phone_manual_input_verification_code_et, "field 'phoneManualInputVerificationCodeEt'");
    target.phoneManualInputVerificationCodeEt = Utils.castView(view, R.id.phone_manual_input_verification_code_et, "field 'phoneManualInputVerificationCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_manual_phone_verification_code_ll, "field 'phoneManualPhoneVerificationCodeLl'");
    target.phoneManualPhoneVerificationCodeLl = Utils.castView(view, R.id.phone_manual_phone_verification_code_ll, "field 'phoneManualPhoneVerificationCodeLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_manual_commit_tv, "field 'phoneManualCommitTv' and method 'onViewClicked'");
    target.phoneManualCommitTv = Utils.castView(view, R.id.phone_manual_commit_tv, "field 'phoneManualCommitTv'", TextView.class);
    commitView = view;
    view.setOnClickListener(new PhoneManualBindActivity_ViewBinding$CommitClickListener(target));
    view = Utils.findRequiredView(source, R.id.phone_manual_upper_limit_tv, "field 'phoneManualUpperLimitTv'");
    target.phoneManualUpperLimitTv = Utils.castView(view, R.id.phone_manual_upper_limit_tv, "field 'phoneManualUpperLimitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_manual_cancel_iv, "field 'phoneManualCancelIv' and method 'onViewClicked'");
    target.phoneManualCancelIv = Utils.castView(view, R.id.phone_manual_cancel_iv, "field 'phoneManualCancelIv'", ImageView.class);
    cancelIvView = view;
    view.setOnClickListener(new PhoneManualBindActivity_ViewBinding$CancelClickListener(target));
    view = Utils.findRequiredView(source, R.id.phone_manual_skip_back_ll, "field 'phoneManualSkipBackLl' and method 'onViewClicked'");
    target.phoneManualSkipBackLl = Utils.castView(view, R.id.phone_manual_skip_back_ll, "field 'phoneManualSkipBackLl'", LinearLayout.class);
    skipBackLlView = view;
    view.setOnClickListener(new PhoneManualBindActivity_ViewBinding$SkipBackLlClickListener(target));
  }

  /**
   * Clears the target first, so a repeat call throws at once. It then drops the activity's view
   * references and finally detaches each listener. Every listener holds the activity, so without
   * this step the activity would stay reachable from its views.
   */
  @Override
  @CallSuper
  public final void unbind() {
    PhoneManualBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneManualSkipBackTv = null;
    target.phoneManualSkipBackIv = null;
    target.phoneManualTitleTv = null;
    target.phoneManualSubTitleTv = null;
    target.phoneManualRegionCodeTv = null;
    target.phoneManualRegionCodeLl = null;
    target.phoneManualLineView = null;
    target.phoneManualInputPhoneNumberCleanIv = null;
    target.phoneManualInputPhoneNumberEt = null;
    target.phoneManualPhoneInputLl = null;
    target.phoneManualGetVerificationCodeTv = null;
    target.phoneManualInputVerificationCodeEt = null;
    target.phoneManualPhoneVerificationCodeLl = null;
    target.phoneManualCommitTv = null;
    target.phoneManualUpperLimitTv = null;
    target.phoneManualCancelIv = null;
    target.phoneManualSkipBackLl = null;

    // These eight fields are non-null here only because the constructor set all of them and the
    // target check above stops a second pass.
    skipBackTvView.setOnClickListener(null);
    skipBackTvView = null;
    skipBackIvView.setOnClickListener(null);
    skipBackIvView = null;
    regionCodeLlView.setOnClickListener(null);
    regionCodeLlView = null;
    cleanIvView.setOnClickListener(null);
    cleanIvView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    cancelIvView.setOnClickListener(null);
    cancelIvView = null;
    skipBackLlView.setOnClickListener(null);
    skipBackLlView = null;
  }
}
