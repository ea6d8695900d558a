/*
 * Binds each view field of PhoneChangeStartActivity from a source view, attaches click forwarders,
 * and undoes both in unbind. The constructor looks up each id with findRequiredView, which fails
 * at once if the layout lacks it, and casts the view to the field's type. The six clickable views
 * also get a forwarder, and they are kept in fields here so that unbind can clear the target's
 * fields and detach those listeners. unbind may run only once.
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

public class PhoneChangeStartActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a second unbind call checks this and throws.
   */
  private PhoneChangeStartActivity target;

  /**
   * References to the clickable views, kept here so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View skipBackTvView;
  private View skipBackIvView;
  private View regionCodeLlView;
  private View clearIvView;
  private View commitTvView;
  private View skipBackLlView;

  @UiThread
  public PhoneChangeStartActivity_ViewBinding(PhoneChangeStartActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method, for the error raised when the id is missing
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.phone_change_skip_back_tv, "field 'phoneChangeSkipBackTv' and method 'onViewClicked'");
    target.phoneChangeSkipBackTv = Utils.castView(view, R.id.phone_change_skip_back_tv, "field 'phoneChangeSkipBackTv'", TextView.class);
    skipBackTvView = view;
    // Each clickable view gets its own forwarder, but all six end in the same onViewClicked, which
    // branches on the view id.
    view.setOnClickListener(new SkipBackTvClickListener(target));
    view = Utils.findRequiredView(source, R.id.phone_change_skip_back_iv, "field 'phoneChangeSkipBackIv' and method 'onViewClicked'");
    target.phoneChangeSkipBackIv = Utils.castView(view, R.id.phone_change_skip_back_iv, "field 'phoneChangeSkipBackIv'", ImageView.class);
    skipBackIvView = view;
    view.setOnClickListener(new SkipBackIvClickListener(target));
    // Views without click handling are cast in one step and are not remembered here.
    target.phoneChangeTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.phone_change_title_tv, "field 'phoneChangeTitleTv'"), R.id.phone_change_title_tv, "field 'phoneChangeTitleTv'", TextView.class);
    target.phoneChangeSubTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.phone_change_sub_title_tv, "field 'phoneChangeSubTitleTv'"), R.id.phone_change_sub_title_tv, "field 'phoneChangeSubTitleTv'", TextView.class);
    target.phoneChangeRegionCodeTv = Utils.castView(Utils.findRequiredView(source, R.id.phone_change_region_code_tv, "field 'phoneChangeRegionCodeTv'"), R.id.phone_change_region_code_tv, "field 'phoneChangeRegionCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_change_region_code_ll, "field 'phoneChangeRegionCodeLl' and method 'onViewClicked'");
    target.phoneChangeRegionCodeLl = Utils.castView(view, R.id.phone_change_region_code_ll, "field 'phoneChangeRegionCodeLl'", LinearLayout.class);
    regionCodeLlView = view;
    view.setOnClickListener(new RegionCodeLlClickListener(target));
    // This field is a plain View, so no cast is needed.
    target.phoneChangeLineView = Utils.findRequiredView(source, R.id.phone_change_line_view, "field 'phoneChangeLineView'");
    view = Utils.findRequiredView(source, R.id.phone_change_input_phone_number_clean_iv, "field 'phoneChangeInputPhoneNumberCleanIv' and method 'onViewClicked'");
    target.phoneChangeInputPhoneNumberCleanIv = Utils.castView(view, R.id.phone_change_input_phone_number_clean_iv, "field 'phoneChangeInputPhoneNumberCleanIv'", ImageView.class);
    clearIvView = view;
    view.setOnClickListener(new ClearIvClickListener(target));
    target.phoneChangeInputPhoneNumberEt = Utils.castView(Utils.findRequiredView(source, R.id.phone_change_input_phone_number_et, "field 'phoneChangeInputPhoneNumberEt'"), R.id.phone_change_input_phone_number_et, "field 'phoneChangeInputPhoneNumberEt'", EditText.class);
    target.phoneChangePhoneInputLl = Utils.castView(Utils.findRequiredView(source, R.id.phone_change_phone_input_ll, "field 'phoneChangePhoneInputLl'"), R.id.phone_change_phone_input_ll, "field 'phoneChangePhoneInputLl'", RelativeLayout.class);
    target.phoneChangeGetVerificationCodeTv = Utils.castView(Utils.findRequiredView(source, R.id.phone_change_get_verification_code_tv, "field 'phoneChangeGetVerificationCodeTv'"), R.id.phone_change_get_verification_code_tv, "field 'phoneChangeGetVerificationCodeTv'", TextView.class);
    target.phoneChangeInputVerificationCodeEt = Utils.castView(Utils.findRequiredView(source, R.id.phone_change_input_verification_code_et, "field 'phoneChangeInputVerificationCodeEt'"), R.id.phone_change_input_verification_code_et, "field 'phoneChangeInputVerificationCodeEt'", EditText.class);
    target.phoneChangePhoneVerificationCodeLl = Utils.castView(Utils.findRequiredView(source, R.id.phone_change_phone_verification_code_ll, "field 'phoneChangePhoneVerificationCodeLl'"), R.id.phone_change_phone_verification_code_ll, "field 'phoneChangePhoneVerificationCodeLl'", RelativeLayout.class);
    target.phoneChangeUpperLimitTv = Utils.castView(Utils.findRequiredView(source, R.id.phone_change_upper_limit_tv, "field 'phoneChangeUpperLimitTv'"), R.id.phone_change_upper_limit_tv, "field 'phoneChangeUpperLimitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_change_commit_tv, "field 'phoneChangeCommitTv' and method 'onViewClicked'");
    target.phoneChangeCommitTv = Utils.castView(view, R.id.phone_change_commit_tv, "field 'phoneChangeCommitTv'", TextView.class);
    commitTvView = view;
    view.setOnClickListener(new CommitTvClickListener(target));
    view = Utils.findRequiredView(source, R.id.phone_change_skip_back_ll, "field 'phoneChangeSkipBackLl' and method 'onViewClicked'");
    target.phoneChangeSkipBackLl = Utils.castView(view, R.id.phone_change_skip_back_ll, "field 'phoneChangeSkipBackLl'", LinearLayout.class);
    skipBackLlView = view;
    view.setOnClickListener(new SkipBackLlClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneChangeStartActivity target = this.target;
    // A second call throws instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these fields sees null.
    target.phoneChangeSkipBackTv = null;
    target.phoneChangeSkipBackIv = null;
    target.phoneChangeTitleTv = null;
    target.phoneChangeSubTitleTv = null;
    target.phoneChangeRegionCodeTv = null;
    target.phoneChangeRegionCodeLl = null;
    target.phoneChangeLineView = null;
    target.phoneChangeInputPhoneNumberCleanIv = null;
    target.phoneChangeInputPhoneNumberEt = null;
    target.phoneChangePhoneInputLl = null;
    target.phoneChangeGetVerificationCodeTv = null;
    target.phoneChangeInputVerificationCodeEt = null;
    target.phoneChangePhoneVerificationCodeLl = null;
    target.phoneChangeUpperLimitTv = null;
    target.phoneChangeCommitTv = null;
    target.phoneChangeSkipBackLl = null;

    // Each listener is detached before its view reference is dropped; otherwise the forwarders
    // would keep pointing at the activity.
    skipBackTvView.setOnClickListener(null);
    skipBackTvView = null;
    skipBackIvView.setOnClickListener(null);
    skipBackIvView = null;
    regionCodeLlView.setOnClickListener(null);
    regionCodeLlView = null;
    clearIvView.setOnClickListener(null);
    clearIvView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    skipBackLlView.setOnClickListener(null);
    skipBackLlView = null;
  }
}
