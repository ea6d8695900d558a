/*
 * Wires PhoneChangeStartActivity's view fields from the source view and routes six of them to
 * onViewClicked. The constructor finds each view by id and casts it to the field's type. For each
 * clickable view it keeps the view and installs a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind may run only once; it nulls every field and detaches those six listeners.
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

public class PhoneChangeStartActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the binding is live; unbind sets it to null and uses that to refuse a second
     * call.
     */
    private PhoneChangeStartActivity target;

    /**
     * These six views are kept only so unbind can remove the click listeners installed on them.
     */
    private View skipBackTvView;
    private View skipBackIvView;
    private View regionCodeLlView;
    private View inputCleanView;
    private View commitView;
    private View skipBackLlView;

    /**
     * Must run on the UI thread; source is the root searched for every id below.
     */
    @UiThread
    public PhoneChangeStartActivity_ViewBinding(PhoneChangeStartActivity target, View source) {
        this.target = target;


        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method for that error.
        view = Utils.findRequiredView(source, R.id.phone_change_skip_back_tv, "field 'phoneChangeSkipBackTv' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView, so a change of widget type in the
        // layout fails here at binding time.
        target.phoneChangeSkipBackTv = Utils.castView(view, R.id.phone_change_skip_back_tv, "field 'phoneChangeSkipBackTv'", TextView.class);
        skipBackTvView = view;
        // The listener forwards the clicked view, and onViewClicked tells controls apart by id;
        // the debouncing base class keeps rapid repeated taps from each getting through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_change_skip_back_iv, "field 'phoneChangeSkipBackIv' and method 'onViewClicked'");
        target.phoneChangeSkipBackIv = Utils.castView(view, R.id.phone_change_skip_back_iv, "field 'phoneChangeSkipBackIv'", ImageView.class);
        skipBackIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = source;
        // Views without click handling use findRequiredViewAsType, which finds and casts in one
        // step and throws on a missing id or a wrong type.
        target.phoneChangeTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_change_title_tv, "field 'phoneChangeTitleTv'", TextView.class);
        target.phoneChangeSubTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_change_sub_title_tv, "field 'phoneChangeSubTitleTv'", TextView.class);
        target.phoneChangeRegionCodeTv = Utils.findRequiredViewAsType(source, R.id.phone_change_region_code_tv, "field 'phoneChangeRegionCodeTv'", TextView.class);
        // The region-code row opens the country dialog through onViewClicked.
        view = Utils.findRequiredView(source, R.id.phone_change_region_code_ll, "field 'phoneChangeRegionCodeLl' and method 'onViewClicked'");
        target.phoneChangeRegionCodeLl = Utils.castView(view, R.id.phone_change_region_code_ll, "field 'phoneChangeRegionCodeLl'", LinearLayout.class);
        regionCodeLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View, so no cast is needed.
        target.phoneChangeLineView = Utils.findRequiredView(source, R.id.phone_change_line_view, "field 'phoneChangeLineView'");
        view = Utils.findRequiredView(source, R.id.phone_change_input_phone_number_clean_iv, "field 'phoneChangeInputPhoneNumberCleanIv' and method 'onViewClicked'");
        target.phoneChangeInputPhoneNumberCleanIv = Utils.castView(view, R.id.phone_change_input_phone_number_clean_iv, "field 'phoneChangeInputPhoneNumberCleanIv'", ImageView.class);
        inputCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = source;
        // This EditText receives the activity's text watcher and length filters, so it must exist
        // in the layout.
        target.phoneChangeInputPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_change_input_phone_number_et, "field 'phoneChangeInputPhoneNumberEt'", EditText.class);
        target.phoneChangePhoneInputLl = Utils.findRequiredViewAsType(source, R.id.phone_change_phone_input_ll, "field 'phoneChangePhoneInputLl'", RelativeLayout.class);
        target.phoneChangeGetVerificationCodeTv = Utils.findRequiredViewAsType(source, R.id.phone_change_get_verification_code_tv, "field 'phoneChangeGetVerificationCodeTv'", TextView.class);
        target.phoneChangeInputVerificationCodeEt = Utils.findRequiredViewAsType(source, R.id.phone_change_input_verification_code_et, "field 'phoneChangeInputVerificationCodeEt'", EditText.class);
        target.phoneChangePhoneVerificationCodeLl = Utils.findRequiredViewAsType(source, R.id.phone_change_phone_verification_code_ll, "field 'phoneChangePhoneVerificationCodeLl'", RelativeLayout.class);
        // The activity toggles this view's visibility from the check results.
        target.phoneChangeUpperLimitTv = Utils.findRequiredViewAsType(source, R.id.phone_change_upper_limit_tv, "field 'phoneChangeUpperLimitTv'", TextView.class);
        // The commit button's clicks reach the Next case in onViewClicked.
        view = Utils.findRequiredView(source, R.id.phone_change_commit_tv, "field 'phoneChangeCommitTv' and method 'onViewClicked'");
        target.phoneChangeCommitTv = Utils.castView(view, R.id.phone_change_commit_tv, "field 'phoneChangeCommitTv'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Shares onViewClicked's back case with the skip-back ImageView.
        view = Utils.findRequiredView(source, R.id.phone_change_skip_back_ll, "field 'phoneChangeSkipBackLl' and method 'onViewClicked'");
        target.phoneChangeSkipBackLl = Utils.castView(view, R.id.phone_change_skip_back_ll, "field 'phoneChangeSkipBackLl'", LinearLayout.class);
        skipBackLlView = view;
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
        PhoneChangeStartActivity target = this.target;
        // Calling unbind twice throws here, because the first call cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this, any activity code that touches these fields gets a NullPointerException.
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
        // Each anonymous listener holds the target activity, so removing them stops these views
        // from keeping the activity reachable.
        skipBackTvView.setOnClickListener(null);
        skipBackTvView = null;
        skipBackIvView.setOnClickListener(null);
        skipBackIvView = null;
        regionCodeLlView.setOnClickListener(null);
        regionCodeLlView = null;
        inputCleanView.setOnClickListener(null);
        inputCleanView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        skipBackLlView.setOnClickListener(null);
        skipBackLlView = null;
    }
}
