/*
 * Screen that binds or changes the account's phone number using a country code, an SMS code
 * request and a four-character verification code. initData reads the launch extras and asks
 * PhoneBindPresenter for country codes. These come back through showCountryCode into a list inside
 * a bottom-sheet dialog, and picking a row calls onRegionSelected, which sets countryCode and the
 * input length limit. Text watchers keep the clear icons, the get-code link and phoneNumberValid
 * in step with the two fields, and either a fourth code character or the commit button sends code,
 * number and countryCode to the presenter. onData and the back press finish the screen after
 * posting an Integer on the key_bind_phone_manually event bus channel.
 */
package cn.garbevel.lanvabex.me.activity;

import android.app.Activity;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.bind.adapter.PhoneChangeStartViewHolder;
import cn.garbevel.lanvabex.me.bean.CountryCodeBean;
import cn.lanvabex.lib.widget.dialog.CustomBottomSheetDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jeremyliao.liveeventbus.LiveEventBus;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import app.me.bind.PhoneBindPresenter;
import app.draft.LoginStatisticsUtil;
import app.home.util.SmsCodeCountDownTimer;
import app.view.BindPhoneResultView;
import app.view.CountryCodeView;
import app.view.CropCallback;

/**
 * Implements the crop, region-select, country-code and bind-result callbacks so the presenter and
 * the region list rows all call back into this one instance.
 */
public class PhoneManualBindActivity extends BaseActivity implements CropCallback, PhoneChangeStartViewHolder.RegionSelectListener, CountryCodeView, BindPhoneResultView {

    // 手机号输入
    @BindView(R2.id.phone_manual_phone_input_ll)
    RelativeLayout phoneManualPhoneInputLl;
    // 手机号输入框
    @BindView(R2.id.phone_manual_input_phone_number_et)
    EditText phoneManualInputPhoneNumberEt;
    // 区号
    @BindView(R2.id.phone_manual_region_code_tv)
    TextView phoneManualRegionCodeTv;
    @BindView(R2.id.phone_manual_region_code_ll)
    LinearLayout phoneManualRegionCodeLl;
    // 获取验证码
    @BindView(R2.id.phone_manual_get_verification_code_tv)
    TextView phoneManualGetVerificationCodeTv;
    // 手机号清除按钮
    @BindView(R2.id.phone_manual_input_phone_number_clean_iv)
    ImageView phoneManualInputPhoneNumberCleanIv;

    // 手机号分割线
    @BindView(R2.id.phone_manual_line_view)
    View phoneManualLineView;

    // 验证码输入
    @BindView(R2.id.phone_manual_phone_verification_code_ll)
    RelativeLayout phoneManualPhoneVerificationCodeLl;
    // 验证码输入框
    @BindView(R2.id.phone_manual_input_verification_code_et)
    EditText phoneManualInputVerificationCodeEt;
    // 验证码取消
    @BindView(R2.id.phone_manual_cancel_iv)
    ImageView phoneManualCancelIv;
    // 标题
    @BindView(R2.id.phone_manual_title_tv)
    TextView phoneManualTitleTv;
    // 副标题
    @BindView(R2.id.phone_manual_sub_title_tv)
    TextView phoneManualSubTitleTv;
    // 确认
    @BindView(R2.id.phone_manual_commit_tv)
    TextView phoneManualCommitTv;
    // 跳过 返回
    @BindView(R2.id.phone_manual_skip_back_tv)
    TextView phoneManualSkipBackTv;
    @BindView(R2.id.phone_manual_skip_back_ll)
    LinearLayout phoneManualSkipBackLl;
    @BindView(R2.id.phone_manual_skip_back_iv)
    ImageView phoneManualSkipBackIv;
    @BindView(R2.id.phone_manual_upper_limit_tv)
    TextView phoneManualUpperLimitTv;

    /**
     * Starts at 86, the only region the phone watcher and onRegionSelected give an 11-character
     * rule; every other code gets a 100-character limit.
     */
    private int countryCode = 86;
    /**
     * Defaults to 1 when the extra is missing, and is passed unchanged to both bindPhone and
     * sendVerificationCode.
     */
    private int comeFromType;// 1 fromBind, otherwise fromChange
    /**
     * Same value as Activity.RESULT_CANCELED; it is set both in onData and on the back path in
     * bind mode.
     */
    public static final int CANCELED_RESULT_CODE = 0;
    private PhoneBindPresenter presenter;
    private SmsCodeCountDownTimer verificationCodeTimer;
    private String fromPage;
    /**
     * Flat list behind the region dialog adapter, holding both group headers and country rows;
     * showCountryCode only appends to it, so a second call adds a second copy of the rows.
     */
    protected Items items = new Items();
    private MultiTypeAdapter adapter;
    CustomBottomSheetDialog regionDialog;
    private RecyclerView regionRecyclerView;
    private ImageView regionCloseIv;
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Cleared after the first successful get-code click, so the statistics label is "getCode" once
     * and "resend" afterwards.
     */
    private boolean isFirstGetCode = true;
    /**
     * Written by the phone number watcher and read only by the get-code click.
     */
    private boolean phoneNumberValid = false; // 获取验证码按钮是否可用

    @Override
    protected String getPageName() {
        return "handBoundPhonePage";
    }

    /**
     * Static so the close-button lambda can dismiss through an explicit activity reference; it
     * fails with a NullPointerException if called before initView has created regionDialog.
     */
    public static void dismissRegionDialog(PhoneManualBindActivity act) {
        act.regionDialog.dismiss();
    }

    /**
     * Always launches in bind mode (come_from_type 1) with request code 666, so the caller sees
     * the result in onActivityResult under 666.
     */
    public static void startFromPage(Activity activity, String fromPage) {
        Intent intent = new Intent(activity, PhoneManualBindActivity.class);
        intent.putExtra("come_from_type", 1);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", "");
        activity.startActivityForResult(intent, 666);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual_bind_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        comeFromType = intent.getIntExtra("come_from_type", 1);
        fromPage = intent.getStringExtra("from_page");
        String fromPosition = intent.getStringExtra("from_position");
        // 初始化presenter
        presenter = new PhoneBindPresenter();
        // The country view is registered before loadCountryCodes is called, so a result delivered
        // through it reaches showCountryCode.
        presenter.setCountryView(this);
        presenter.loadCountryCodes();

        if (comeFromType == 1) {
            phoneManualTitleTv.setText("绑定手机号");
        } else {
            phoneManualTitleTv.setText("更换手机号");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 跳过及返回
        phoneManualSkipBackTv.setVisibility(View.GONE);
        phoneManualSkipBackIv.setVisibility(View.VISIBLE);
        phoneManualInputPhoneNumberEt.setFocusable(true);
        phoneManualInputPhoneNumberEt.setFocusableInTouchMode(true);
        // Deferred by 200 ms and run after focusability is enabled on the two lines above.
        phoneManualInputPhoneNumberEt.postDelayed(new ShowKeyboardRunnable(phoneManualInputPhoneNumberEt), 200);
        View regionDialogView = View.inflate(this, R.layout.dialog_phone_region_layout, null);
        regionCloseIv = regionDialogView.findViewById(R.id.phone_region_close_iv);
        regionRecyclerView = regionDialogView.findViewById(R.id.phone_region_rv);
        // The dialog view is inflated once here and reused for every show of regionDialog.
        regionCloseIv.setOnClickListener(v -> dismissRegionDialog(this));

        adapter = new MultiTypeAdapter(items);
        regionRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // A single binder handles both header entries and country entries, because showCountryCode
        // adds headers as CountriesBean objects too.
        adapter.register(CountryCodeBean.DataBean.CountriesBean.class, new PhoneChangeStartViewHolder(this));
        regionRecyclerView.setAdapter(adapter);


        regionDialog = new CustomBottomSheetDialog(this, R.style.DialogTheme);
        regionDialog.setContentView(regionDialogView);
        // The behavior is taken from the parent that setContentView placed the view in, so
        // setContentView must run first.
        bottomSheetBehavior = BottomSheetBehavior.from((View) regionDialogView.getParent());
        //设置自定义Sheet高度
        bottomSheetBehavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels);
        bottomSheetBehavior.addBottomSheetCallback(new PhoneManualBindSheetCallback(this));

        // 初始化文字监听器
        phoneManualInputPhoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field hides the get-code link (GONE, freeing its space) and makes the
                // clear icon INVISIBLE (keeping its space).
                if (s.length() > 0) {
                    phoneManualGetVerificationCodeTv.setVisibility(View.VISIBLE);
                    phoneManualInputPhoneNumberCleanIv.setVisibility(View.VISIBLE);
                    // Region 86 needs exactly 11 characters; other regions accept any non-empty
                    // input of up to 100 characters.
                    if (countryCode != 86 || s.length() == 11) {
                        phoneNumberValid = true;
                    } else {
                        phoneNumberValid = false;
                    }
                } else {
                    phoneManualGetVerificationCodeTv.setVisibility(View.GONE);
                    phoneManualInputPhoneNumberCleanIv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        phoneManualInputVerificationCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The code field only counts when the phone field is also non-empty; otherwise the
                // cancel icon is hidden and commit turns grey.
                if (charSequence.length() > 0 && !TextUtils.isEmpty(phoneManualInputPhoneNumberEt.getText().toString())) {
                    phoneManualCancelIv.setVisibility(View.VISIBLE);
                    // Exactly four characters sends the bind automatically, and commit turns pink.
                    // With one to three characters the background is left as it was, and a fifth
                    // character sends nothing.
                    if (charSequence.length() == 4) {
                        presenter.bindPhone(comeFromType, countryCode, phoneManualInputVerificationCodeEt.getText().toString(), phoneManualInputPhoneNumberEt.getText().toString());
                        // The activity is registered as account view right after each bind
                        // request, in the same order as the commit branch.
                        presenter.setAccountView(PhoneManualBindActivity.this);
                        phoneManualCommitTv.setBackground(getResources().getDrawable(R.drawable.bg_phone_bind_23_radius_pink));
                    }
                } else {
                    phoneManualCancelIv.setVisibility(View.INVISIBLE);
                    phoneManualCommitTv.setBackground(getResources().getDrawable(R.drawable.bg_phone_bind_23_radius_dark_grey));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                
            }
        });

    }

    @Override
    public void reset() {

    }

    @Override
    public void onData(Object data) {
        // Posts -1, which a listener can tell apart from the 0 posted when the user backs out in
        // bind mode.
        setResult(CANCELED_RESULT_CODE);
        LiveEventBus.get("key_bind_phone_manually", Integer.class).post(-1);
        finish();

    }

    @Override
    public void onCountrySelected() {

    }

    @Override
    public void showCountryCode(CountryCodeBean bean) {
        // A null or empty response leaves the list unchanged.
        if (bean.getData() == null || bean.getData().isEmpty()) {
            return;
        }
        for (int i = 0; i < bean.getData().size(); i++) {
            if (bean.getData().get(i).getCountries() == null || bean.getData().get(i).getCountries().isEmpty()) {
                continue;
            }
            // A group keyed "default" gets no header row. For groups [default: CN, US] and [A: AU]
            // the list becomes CN, US, header("A", 0), AU. Groups with no countries are skipped
            // entirely, header included.
            if (!TextUtils.equals(bean.getData().get(i).getKey(), "default")) {
                items.add(new CountryCodeBean.DataBean.CountriesBean(bean.getData().get(i).getKey(), 0));
            }
            items.addAll(bean.getData().get(i).getCountries());
        }
        // A full refresh is used because rows are appended at varying positions in one pass.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @OnClick({R.id.phone_manual_skip_back_tv, R.id.phone_manual_skip_back_iv, R.id.phone_manual_region_code_ll, R.id.phone_manual_input_phone_number_clean_iv, R.id.phone_manual_get_verification_code_tv, R.id.phone_manual_commit_tv, R.id.phone_manual_cancel_iv, R.id.phone_manual_skip_back_ll})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.phone_manual_skip_back_tv) {
            // Finishes without calling setResult or posting on the event bus.
            LoginStatisticsUtil.reportClickFrom("handBoundPhonePage", fromPage, "skip");
            finish();
        } else if (view.getId() == R.id.phone_manual_skip_back_ll || view.getId() == R.id.phone_manual_skip_back_iv) {
            // 返回
            LoginStatisticsUtil.reportClickFrom("handBoundPhonePage", fromPage, "back");
            // Only bind mode sets a result and posts 0; change mode just finishes.
            if (comeFromType == 1) {
                setResult(CANCELED_RESULT_CODE);
                LiveEventBus.get("key_bind_phone_manually", Integer.class).post(0);
            }
            finish();
        } else if (view.getId() == R.id.phone_manual_input_phone_number_clean_iv) {
            // 清除手机号
            phoneManualInputPhoneNumberEt.setText("");
        } else if (view.getId() == R.id.phone_manual_cancel_iv) {
            // 清除验证码
            phoneManualInputVerificationCodeEt.setText("");
        } else if (view.getId() == R.id.phone_manual_commit_tv) {
            // 确认
            String phone = phoneManualInputPhoneNumberEt.getText().toString();
            String verifyCode = phoneManualInputVerificationCodeEt.getText().toString();
            // Unlike the automatic four-character path, commit checks only that both fields are
            // non-empty, not their lengths.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)) {
                return;
            }
            presenter.bindPhone(comeFromType, countryCode, phoneManualInputVerificationCodeEt.getText().toString(), phoneManualInputPhoneNumberEt.getText().toString());
            presenter.setAccountView(this);
        } else if (view.getId() == R.id.phone_manual_region_code_ll) {
            // 区号选择
            regionDialog.show();
        } else if (view.getId() == R.id.phone_manual_get_verification_code_tv) {
            // 获取验证码
            verificationCodeTimer = new SmsCodeCountDownTimer(phoneManualGetVerificationCodeTv);

            // When canResend is false the click does nothing: no toast, no request.
            if (verificationCodeTimer.canResend()) {
                // A code is requested only when the phone number is valid (exactly 11 characters
                // for region 86); otherwise a toast shows for 3000 ms and no timer starts.
                if (phoneNumberValid) {
                    verificationCodeTimer.start();
                    // The timer is started before the request is sent, so the link begins its
                    // countdown whatever the presenter returns.
                    LoginStatisticsUtil.reportClickFrom("handBoundPhonePage", fromPage, isFirstGetCode ? "getCode" : "resend");
                    isFirstGetCode = false;
                    presenter.sendVerificationCode(countryCode, comeFromType, phoneManualInputPhoneNumberEt.getText().toString());
                    // The activity is registered as phone view after sendVerificationCode, in the
                    // same order as the bind calls.
                    presenter.setPhoneView(this);
                } else {
                    ToastUtils2.showToastWithDuration(3000, "请输入正确的手机号");
                }
            }
        }
    }

    @Override
    public void onRegionSelected(CountryCodeBean.DataBean.CountriesBean bean) {
        countryCode = bean.getCode();
        // Example: switching from 86 to 1 raises the limit from 11 to 100 characters, and choosing
        // 86 again brings it back to 11.
        if (countryCode != 86) {
            //设置输入长度为100位
            phoneManualInputPhoneNumberEt.setFilters(new InputFilter[]{(new InputFilter.LengthFilter(100))});
        } else {
            phoneManualInputPhoneNumberEt.setFilters(new InputFilter[]{(new InputFilter.LengthFilter(11))});
        }
        // Shown as "+" plus the number, e.g. "+852"; the dialog is closed once the code and filter
        // are in place.
        phoneManualRegionCodeTv.setText("+" + countryCode);
        regionDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The timer is only created by a get-code click, hence the null check; cancelling stops
        // its countdown from updating the link after the activity is destroyed.
        if (verificationCodeTimer != null) {
            verificationCodeTimer.cancel();
        }
        super.onDestroy();
    }
}
