/*
 * Drives a screen where the user types a phone number, asks for an SMS-style verification code and
 * then binds or changes that number. initDate reads the launch extras and asks BindPhonePresenter
 * for country codes. They come back through onCountryListLoaded into a bottom-sheet list, and
 * picking a row calls onCountrySelected, which sets regionCode and the input length limit. Text
 * watchers on the two fields keep isPhoneNumberValid and the button states current, and a fourth
 * code digit or the commit button sends the bind request. Outcomes leave through setResult, finish
 * and a LiveEventBus post on "key_bind_phone_manually".
 */
package cn.garbevel.lanvabex.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.track.stats.PageStatsReporter;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.bind.adapter.PhoneChangeStartViewHolder;
import cn.garbevel.lanvabex.bind.contract.BindResultListener;
import cn.garbevel.lanvabex.bind.contract.CodeSendView;
import cn.garbevel.lanvabex.bind.contract.CountryListView;
import cn.garbevel.lanvabex.me.bean.CountryCodeBean;
import cn.garbevel.lanvabex.timer.CodeCountDownTimer;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.widget.dialog.CustomBottomSheetDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talmevo.jsbridge.R;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import support.text.builder.util.ErrorLogUtil;

/**
 * The activity implements the presenter's callback interfaces itself and registers itself with the
 * presenter, so country lists, code sending and bind results are all delivered back to this one
 * instance.
 */
public class PhoneManualBindActivity extends BaseActivity implements BindResultListener, PhoneChangeStartViewHolder.OnCountrySelectListener, CountryListView, CodeSendView {
    ImageView phoneManualSkipBackIv;
    TextView phoneManualSkipBackTv;
    TextView phoneManualTitleTv;
    TextView phoneManualSubTitleTv;
    TextView phoneManualRegionCodeTv;
    ImageView phoneManualInputPhoneNumberCleanIv;
    EditText phoneManualInputPhoneNumberEt;
    EditText phoneManualInputVerificationCodeEt;
    RelativeLayout phoneManualPhoneVerificationCodeLl;
    TextView phoneManualCommitTv;
    ImageView phoneManualCancelIv;
    TextView phoneManualUpperLimitTv;
    CustomBottomSheetDialog countryCodeDialog;
    private ImageView countryDialogCloseIv;
    private RecyclerView countryRecyclerView;
    /**
     * Starts at 86, which matches the 11-digit rule in the phone watcher; only onCountrySelected
     * changes it, and every send and bind request passes it to the presenter.
     */
    private int regionCode = 86;
    /**
     * Flat list backing countryAdapter; it is created in the constructor so the adapter built in
     * initView already has a list to display, and any change needs a notifyDataSetChanged call.
     */
    protected Items countryItems;
    private MultiTypeAdapter countryAdapter;
    BottomSheetBehavior bottomSheetBehavior;
    LinearLayout phoneManualRegionCodeLl;
    LinearLayout phoneManualSkipBackLl;
    View phoneManualLineView;
    TextView phoneManualGetVerificationCodeTv;
    RelativeLayout phoneManualPhoneInputLl;
    /**
     * Holds only the most recently created timer, because each get-code click builds a new one;
     * onDestroy cancels whatever is stored here.
     */
    private CodeCountDownTimer countDownTimer;
    private BindPhonePresenter bindPresenter;
    /**
     * 1 means the bind flow and is the default when the extra is absent; any other value shows the
     * change title and skips the cancel result and bus post on back.
     */
    private int comeFromType;
    private String fromPage;
    /**
     * Picks the stats label: the first successful send reports "getCode" and every later one
     * reports "resend".
     */
    private boolean isFirstCodeRequest = true;
    /**
     * True while the phone field holds exactly 11 characters for region 86, or any text for other
     * regions. Sending a code is refused while it is false.
     */
    private boolean isPhoneNumberValid = false;

    public PhoneManualBindActivity() {
        countryItems = new Items();
    }

    /**
     * On the bind flow (comeFromType 1) cancellation is reported twice, as RESULT_CANCELED to a
     * caller waiting for a result and as 0 on the bus, before the base class handles the back
     * action.
     */
    @Override
    public void backActivity() {
        if (comeFromType == 1) {
            setResult(RESULT_CANCELED);
            LiveEventBus.get("key_bind_phone_manually", Integer.class).post(0);
        }
        super.backActivity();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_phone_manual_bind;
    }

    @Override
    protected String getPageName() {
        return "handBoundPhonePage";
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent mIntent = getIntent();
        // A launch without this extra behaves as the bind flow, because the default is 1.
        comeFromType = mIntent.getIntExtra("come_from_type", 1);
        fromPage = mIntent.getStringExtra("from_page");
        mIntent.getStringExtra("from_position");
        // The country view is attached before loadCountryCodes is called, so onCountryListLoaded
        // has a receiver when the list arrives.
        bindPresenter = new BindPhonePresenter();
        bindPresenter.setCountryListView(this);
        bindPresenter.loadCountryCodes();
        // Only the value 1 gives the bind title; every other comeFromType value, including those
        // passed through startFromContext, gets the change title.
        if (comeFromType == 1) {
            phoneManualTitleTv.setText("绑定手机号");
        } else {
            phoneManualTitleTv.setText("更换手机号");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The back icon is shown and the skip text hidden, so on this layout the skip branch of
        // onViewClicked is only reachable if that text is made visible again.
        phoneManualSkipBackIv.setVisibility(View.VISIBLE);
        phoneManualSkipBackTv.setVisibility(View.GONE);
        EditText phoneNumberEt = phoneManualInputPhoneNumberEt;
        phoneNumberEt.setFocusable(true);
        phoneNumberEt.setFocusableInTouchMode(true);
        // The keyboard runnable is posted 200 ms later, after the field has been made focusable in
        // touch mode.
        phoneNumberEt.postDelayed(new ShowKeyboardRunnable2(phoneNumberEt), 200);
        // Inflated without a parent; setContentView below places it inside the dialog, which is
        // what makes getParent non-null.
        View mContentView = View.inflate(this, R.layout.country_code_dialog_layout, null);
        countryDialogCloseIv = mContentView.findViewById(R.id.country_dialog_close_iv);
        countryRecyclerView = mContentView.findViewById(R.id.country_recycler_view);
        countryDialogCloseIv.setOnClickListener(v -> dismissCountryDialog(countryRecyclerView));
        countryAdapter = new MultiTypeAdapter(countryItems);
        countryRecyclerView.setLayoutManager(new MyLinearLayoutManager(PhoneManualBindActivity.this));
        // Header rows and country rows share the CountriesBean class, so both are drawn by this
        // one holder, which reports taps back to this activity through OnCountrySelectListener.
        countryAdapter.register(CountryCodeBean.DataBean.CountriesBean.class, new PhoneChangeStartViewHolder(this));
        countryRecyclerView.setAdapter(countryAdapter);

        countryCodeDialog = new CustomBottomSheetDialog(this, R.style.DialogTheme);
        countryCodeDialog.setContentView(mContentView);
        // This lookup has to come after setContentView, since the content view has no parent
        // before then and BottomSheetBehavior.from needs that container.
        View mParentView = (View) mContentView.getParent();
        bottomSheetBehavior = BottomSheetBehavior.from(mParentView);
        bottomSheetBehavior.c(getResources().getDisplayMetrics().heightPixels);
        bottomSheetBehavior.c(new BottomSheetStateCallback2(this));

        phoneManualInputPhoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, with region 86 a 10-character number leaves the flag false and the
                // 11th character sets it true, while with any other region a single character sets
                // it true. Clearing the field only hides the two views; the flag keeps its last
                // value.
                int length = s.length();
                if (length > 0) {
                    phoneManualGetVerificationCodeTv.setVisibility(View.VISIBLE);
                    phoneManualInputPhoneNumberCleanIv.setVisibility(View.VISIBLE);
                    if (length == 11 || regionCode != 86) {
                        isPhoneNumberValid = true;
                    } else {
                        isPhoneNumberValid = false;
                    }
                } else {
                    phoneManualGetVerificationCodeTv.setVisibility(View.GONE);
                    phoneManualInputPhoneNumberCleanIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phoneManualInputVerificationCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                int length = s.length();
                // A code alone is not enough: with an empty phone field the cancel icon stays
                // hidden and the commit button stays gray whatever the code length.
                if (length > 0 && !TextUtils.isEmpty(phoneManualInputPhoneNumberEt.getText().toString())) {
                    phoneManualCancelIv.setVisibility(View.VISIBLE);
                    // Submit automatically once the 4-digit code is complete
                    if (length == 4) {
                        bindPresenter.bindPhone(phoneManualInputVerificationCodeEt.getText().toString(), comeFromType, regionCode, phoneManualInputPhoneNumberEt.getText().toString());
                        bindPresenter.setBindResultListener(PhoneManualBindActivity.this);
                        // The button turns red only at exactly four characters; lengths 1 to 3
                        // keep whatever background it already had.
                        phoneManualCommitTv.setBackground(getResources().getDrawable(R.drawable.red_corners_27));
                    }
                } else {
                    phoneManualCancelIv.setVisibility(View.INVISIBLE);
                    phoneManualCommitTv.setBackground(getResources().getDrawable(R.drawable.gray_corners_27));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * Called by the view binding's click listeners; each case is chosen by the id of the view that
     * was tapped.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_manual_cancel_iv:
                phoneManualInputVerificationCodeEt.setText("");
                break;
            case R.id.phone_manual_region_code_ll:
                // The same dialog instance built in initView is shown each time, so the list keeps
                // its loaded items between openings.
                countryCodeDialog.show();
                break;
            case R.id.phone_manual_input_phone_number_clean_iv:
                phoneManualInputPhoneNumberEt.setText("");
                break;
            case R.id.phone_manual_get_verification_code_tv:
                // The timer runs for 60000 ms in 1000 ms steps and is tied to the get-code text
                // view. A fresh instance is made on each click, and only if it reports finished
                // and the number passed the watcher's check is a code actually requested.
                countDownTimer = new CodeCountDownTimer(phoneManualGetVerificationCodeTv, 60000, 1000);
                if (countDownTimer.isFinished()) {
                    if (isPhoneNumberValid) {
                        countDownTimer.start();
                        // Reported before the flag is cleared, so only the first successful
                        // request is labelled "getCode".
                        PageStatsReporter.report("click", "handBoundPhonePage", fromPage, "button", isFirstCodeRequest ? "getCode" : "resend", null);
                        isFirstCodeRequest = false;
                        bindPresenter.sendVerificationCode(regionCode, phoneManualInputPhoneNumberEt.getText().toString(), comeFromType);
                        bindPresenter.setCodeSendView(this);
                    } else {
                        ToastUtil.show("请输入正确的手机号", 3000);
                    }
                }
                break;
            case R.id.phone_manual_commit_tv:
                String phoneString = phoneManualInputPhoneNumberEt.getText().toString();
                String codeString = phoneManualInputVerificationCodeEt.getText().toString();
                // Either field empty means no request at all, and nothing is shown to the user.
                if (TextUtils.isEmpty(phoneString) || TextUtils.isEmpty(codeString)) {
                    return;
                }
                bindPresenter.bindPhone(phoneManualInputVerificationCodeEt.getText().toString(), comeFromType, regionCode, phoneManualInputPhoneNumberEt.getText().toString());
                bindPresenter.setBindResultListener(this);
                break;
            // The icon and its enclosing layout share one path, so a tap on either counts as the
            // same back action.
            case R.id.phone_manual_skip_back_iv:
            case R.id.phone_manual_skip_back_ll:
                PageStatsReporter.report("click", "handBoundPhonePage", fromPage, "button", "back", null);
                // Same cancellation as backActivity, but the "back" stats event is sent first and
                // finish is called directly instead of the base back handling.
                if (comeFromType == 1) {
                    setResult(RESULT_CANCELED);
                    LiveEventBus.get("key_bind_phone_manually", Integer.class).post(0);
                }
                finish();
                break;
            // Skip sends its own stats event and finishes without setting a result or posting to
            // the bus, for either flow.
            case R.id.phone_manual_skip_back_tv:
                PageStatsReporter.report("click", "handBoundPhonePage", fromPage, "button", "skip", null);
                finish();
                break;
        }
    }

    @Override
    public void onBindCancelled() {

    }

    @Override
    public void onRequestFailed() {

    }

    /**
     * Always opens the bind flow (comeFromType 1); the caller receives the result in
     * onActivityResult under requestCode.
     */
    public static void start(Activity activity, String fromPage, String fromPosition, int requestCode) {
        Intent intent = new Intent(activity, PhoneManualBindActivity.class);
        intent.putExtra("come_from_type", 1);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like start, but setFlags replaces all existing intent flags with flag instead of adding to
     * them.
     */
    public static void startWithFlags(Activity activity, String fromPage, String fromPosition, int flag, int requestCode) {
        Intent intent = new Intent(activity, PhoneManualBindActivity.class);
        intent.putExtra("come_from_type", 1);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.setFlags(flag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The caller chooses the flow. Because this uses startActivity, setResult has no receiver
     * here, and only the bus posts reach other code.
     */
    public static void startFromContext(Context context, int comeFromType, String fromPage, String fromPosition) {
        Intent intent = new Intent(context, PhoneManualBindActivity.class);
        intent.putExtra("come_from_type", comeFromType);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        context.startActivity(intent);
    }

    /**
     * Groups are flattened in order. For example, "default" with [A, B] followed by "C" with [Cx]
     * gives A, B, a header built from key "C" with code 0, then Cx. Groups with a null or empty
     * country list are dropped, header included, and items are appended to whatever the list
     * already holds.
     */
    @Override
    public void onCountryListLoaded(CountryCodeBean bean) {
        if (bean.getData() == null || bean.getData().isEmpty()) {
            return;
        }
        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).getCountries() == null || bean.getData().get(i).getCountries().isEmpty()) {
                continue;
            }
            // Every group except the default one gets a header entry
            if (!TextUtils.equals(bean.getData().get(i).getKey(), "default")) {
                countryItems.add(new CountryCodeBean.DataBean.CountriesBean(bean.getData().get(i).getKey(), 0));
            }
            countryItems.addAll(bean.getData().get(i).getCountries());
        }
        // A single full refresh after all groups have been appended.
        countryAdapter.notifyDataSetChanged();
    }

    /**
     * The view argument is ignored; both callers only need the dialog closed.
     */
    private void dismissCountryDialog(View view) {
        countryCodeDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested on this screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Success posts -1, where the cancel paths post 0. It finishes with RESULT_CANCELED whatever
     * comeFromType is.
     */
    @Override
    public void onBindSuccess(Object data) {
        setResult(RESULT_CANCELED);
        LiveEventBus.get("key_bind_phone_manually", Integer.class).post(-1);
        finish();
    }

    /**
     * For example, choosing a country with code 44 sets regionCode to 44, allows up to 100
     * characters and shows "+44", while code 86 limits input to 11 characters. The dialog is
     * closed last.
     */
    @Override
    public void onCountrySelected(CountryCodeBean.DataBean.CountriesBean bean, int position) {
        regionCode = bean.getCode();
        // Numbers for +86 are limited to 11 digits
        if (regionCode != 86) {
            // setFilters replaces the whole filter array, so these length filters are the only
            // ones left on the field.
            phoneManualInputPhoneNumberEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        } else {
            phoneManualInputPhoneNumberEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        phoneManualRegionCodeTv.setText(ErrorLogUtil.newBuilder("+").append(regionCode).toString());
        dismissCountryDialog(countryRecyclerView);
    }
}
