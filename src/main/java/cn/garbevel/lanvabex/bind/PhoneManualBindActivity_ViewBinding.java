/*
 * Connects PhoneManualBindActivity's package-private view fields to the inflated layout, in the
 * Butter Knife style. The constructor finds each view by id and casts it into the matching field.
 * For the eight tappable views it also installs a click listener that forwards to onViewClicked
 * and keeps the view so the listener can be removed later. unbind reverses all of this once: it
 * nulls the activity's fields, detaches and forgets those views, and rejects a second call.
 */
package cn.garbevel.lanvabex.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevo.jsbridge.R;

public class PhoneManualBindActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind checks it to detect that the bindings were already
     * cleared.
     */
    private PhoneManualBindActivity target;
    /**
     * These eight views are kept only so unbind can remove their click listeners; the views
     * without listeners are not stored here.
     */
    private View skipBackTvView;
    private View skipBackIvView;
    private View regionCodeLlView;
    private View cleanIvView;
    private View getCodeTvView;
    private View commitTvView;
    private View cancelIvView;
    private View skipBackLlView;

    @UiThread
    public PhoneManualBindActivity_ViewBinding(PhoneManualBindActivity source, View view) {
        this.target = source;
        View skipBackTv = Utils.findRequiredView(view, R.id.phone_manual_skip_back_tv, "field 'phoneManualSkipBackTv' and method 'onViewClicked'");
        source.phoneManualSkipBackTv = Utils.castView(skipBackTv, R.id.phone_manual_skip_back_tv, "field 'phoneManualSkipBackTv'", TextView.class);
        skipBackTvView = skipBackTv;
        // DebouncingOnClickListener drops a rapid repeat click, so one tap reaches onViewClicked
        // at most once. onViewClicked then uses the view's id to pick the action.
        skipBackTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onViewClicked(view);
            }
        });
        View skipBackIv = Utils.findRequiredView(view, R.id.phone_manual_skip_back_iv, "field 'phoneManualSkipBackIv' and method 'onViewClicked'");
        source.phoneManualSkipBackIv = Utils.castView(skipBackIv, R.id.phone_manual_skip_back_iv, "field 'phoneManualSkipBackIv'", ImageView.class);
        skipBackIvView = skipBackIv;
        skipBackIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onViewClicked(view);
            }
        });
        // Views without click handling use findRequiredViewAsType, which does the lookup and the
        // cast in one call.
        source.phoneManualTitleTv = Utils.findRequiredViewAsType(view, R.id.phone_manual_title_tv, "field 'phoneManualTitleTv'", TextView.class);
        source.phoneManualSubTitleTv = Utils.findRequiredViewAsType(view, R.id.phone_manual_sub_title_tv, "field 'phoneManualSubTitleTv'", TextView.class);
        source.phoneManualRegionCodeTv = Utils.findRequiredViewAsType(view, R.id.phone_manual_region_code_tv, "field 'phoneManualRegionCodeTv'", TextView.class);
        View regionCodeLl = Utils.findRequiredView(view, R.id.phone_manual_region_code_ll, "field 'phoneManualRegionCodeLl' and method 'onViewClicked'");
        source.phoneManualRegionCodeLl = Utils.castView(regionCodeLl, R.id.phone_manual_region_code_ll, "field 'phoneManualRegionCodeLl'", LinearLayout.class);
        regionCodeLlView = regionCodeLl;
        regionCodeLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onViewClicked(view);
            }
        });
        // Bound as a plain View, so no cast or type check is needed.
        source.phoneManualLineView = Utils.findRequiredView(view, R.id.phone_manual_line_view, "field 'phoneManualLineView'");
        View cleanIv = Utils.findRequiredView(view, R.id.phone_manual_input_phone_number_clean_iv, "field 'phoneManualInputPhoneNumberCleanIv' and method 'onViewClicked'");
        source.phoneManualInputPhoneNumberCleanIv = Utils.castView(cleanIv, R.id.phone_manual_input_phone_number_clean_iv, "field 'phoneManualInputPhoneNumberCleanIv'", ImageView.class);
        cleanIvView = cleanIv;
        cleanIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onViewClicked(view);
            }
        });
        // The two EditTexts get no listener here; the activity adds its own TextWatchers to them
        // in initView.
        source.phoneManualInputPhoneNumberEt = Utils.findRequiredViewAsType(view, R.id.phone_manual_input_phone_number_et, "field 'phoneManualInputPhoneNumberEt'", EditText.class);
        source.phoneManualPhoneInputLl = Utils.findRequiredViewAsType(view, R.id.phone_manual_phone_input_ll, "field 'phoneManualPhoneInputLl'", RelativeLayout.class);
        View getCodeTv = Utils.findRequiredView(view, R.id.phone_manual_get_verification_code_tv, "field 'phoneManualGetVerificationCodeTv' and method 'onViewClicked'");
        source.phoneManualGetVerificationCodeTv = Utils.castView(getCodeTv, R.id.phone_manual_get_verification_code_tv, "field 'phoneManualGetVerificationCodeTv'", TextView.class);
        getCodeTvView = getCodeTv;
        getCodeTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onViewClicked(view);
            }
        });
        source.phoneManualInputVerificationCodeEt = Utils.findRequiredViewAsType(view, R.id.phone_manual_input_verification_code_et, "field 'phoneManualInputVerificationCodeEt'", EditText.class);
        source.phoneManualPhoneVerificationCodeLl = Utils.findRequiredViewAsType(view, R.id.phone_manual_phone_verification_code_ll, "field 'phoneManualPhoneVerificationCodeLl'", RelativeLayout.class);
        View commitTv = Utils.findRequiredView(view, R.id.phone_manual_commit_tv, "field 'phoneManualCommitTv' and method 'onViewClicked'");
        source.phoneManualCommitTv = Utils.castView(commitTv, R.id.phone_manual_commit_tv, "field 'phoneManualCommitTv'", TextView.class);
        commitTvView = commitTv;
        commitTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onViewClicked(view);
            }
        });
        source.phoneManualUpperLimitTv = Utils.findRequiredViewAsType(view, R.id.phone_manual_upper_limit_tv, "field 'phoneManualUpperLimitTv'", TextView.class);
        View cancelIv = Utils.findRequiredView(view, R.id.phone_manual_cancel_iv, "field 'phoneManualCancelIv' and method 'onViewClicked'");
        source.phoneManualCancelIv = Utils.castView(cancelIv, R.id.phone_manual_cancel_iv, "field 'phoneManualCancelIv'", ImageView.class);
        cancelIvView = cancelIv;
        cancelIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onViewClicked(view);
            }
        });
        View skipBackLl = Utils.findRequiredView(view, R.id.phone_manual_skip_back_ll, "field 'phoneManualSkipBackLl' and method 'onViewClicked'");
        source.phoneManualSkipBackLl = Utils.castView(skipBackLl, R.id.phone_manual_skip_back_ll, "field 'phoneManualSkipBackLl'", LinearLayout.class);
        skipBackLlView = skipBackLl;
        skipBackLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                source.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PhoneManualBindActivity source = this.target;
        // A second call throws, since target has already been set to null.
        if (source == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding no longer refers to the activity once this
        // returns.
        this.target = null;
        // After this, activity code that touches these fields, such as the text watchers or
        // onViewClicked, would hit null references.
        source.phoneManualSkipBackTv = null;
        source.phoneManualSkipBackIv = null;
        source.phoneManualTitleTv = null;
        source.phoneManualSubTitleTv = null;
        source.phoneManualRegionCodeTv = null;
        source.phoneManualRegionCodeLl = null;
        source.phoneManualLineView = null;
        source.phoneManualInputPhoneNumberCleanIv = null;
        source.phoneManualInputPhoneNumberEt = null;
        source.phoneManualPhoneInputLl = null;
        source.phoneManualGetVerificationCodeTv = null;
        source.phoneManualInputVerificationCodeEt = null;
        source.phoneManualPhoneVerificationCodeLl = null;
        source.phoneManualCommitTv = null;
        source.phoneManualUpperLimitTv = null;
        source.phoneManualCancelIv = null;
        source.phoneManualSkipBackLl = null;
        // Each listener captures source, so removing it stops the views from keeping the activity
        // reachable after unbinding.
        this.skipBackTvView.setOnClickListener(null);
        this.skipBackTvView = null;
        this.skipBackIvView.setOnClickListener(null);
        this.skipBackIvView = null;
        this.regionCodeLlView.setOnClickListener(null);
        this.regionCodeLlView = null;
        this.cleanIvView.setOnClickListener(null);
        this.cleanIvView = null;
        this.getCodeTvView.setOnClickListener(null);
        this.getCodeTvView = null;
        this.commitTvView.setOnClickListener(null);
        this.commitTvView = null;
        this.cancelIvView.setOnClickListener(null);
        this.cancelIvView = null;
        this.skipBackLlView.setOnClickListener(null);
        this.skipBackLlView = null;
    }
}
