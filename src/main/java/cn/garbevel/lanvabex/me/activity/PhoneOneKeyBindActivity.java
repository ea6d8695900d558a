/*
 * Runs one-tap phone binding through the UMVerify SDK, with PhoneManualBindActivity as the
 * fallback. initData requests a login token, labels the page by SIM carrier and builds the
 * clickable agreement text. tokenListener then either hands a non-empty token to
 * PhoneBindPresenter.bindPhoneByUmToken, or tears down the SDK page and either finishes or opens
 * the manual screen. fromPage is read in initView and passed to AuthLoginController in initData,
 * so it carries the intent value there only if BaseActivity calls initView first.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import app.draft.LoginStatisticsUtil;
import app.agreement.AgreementSpan;
import app.me.bind.PhoneBindPresenter;
import app.view.ActivityBindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.lanvabex.basicbussiness.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import onekeylogin.AuthLoginController;
import onekeylogin.AuthUiConfigurator;

@Route(path = "/user/bind_phone")
public class PhoneOneKeyBindActivity extends BaseActivity implements ActivityBindView {
    /**
     * Used through its AuthUiConfigurator base wherever the SDK page is closed. Its verifyHelper
     * then loses its auth and UI-click listeners and its registered view and XML configs.
     */
    private AuthLoginController authController;
    /**
     * Set only by onTokenSuccess with a non-empty token; until then the commit button passes null
     * to the presenter.
     */
    private String authToken;
    private PhoneBindPresenter bindPresenter;
    /**
     * Carrier text inserted into the agreement sentence. It stays unset when the carrier name
     * matches none of the four switch cases.
     */
    private String carrierLabel;
    private String fromPage;
    @BindView(R.id.phone_onekey_phone_agreement_tv)
    TextView phoneOnekeyPhoneAgreementTv;
    @BindView(R.id.phone_onekey_phone_authentication_tv)
    TextView phoneOnekeyPhoneAuthenticationTv;
    @BindView(R.id.phone_onekey_phone_source_tv)
    TextView phoneOnekeyPhoneSourceTv;
    @BindView(R.id.phone_onekey_skip_back_tv)
    TextView phoneOnekeySkipBackTv;
    /**
     * Result used when request 666 returns. It stays 0 unless a key_bind_phone_manually event
     * arrives, and then holds the latest posted value.
     */
    private int resultCode = 0;
    private UMTokenResultListener tokenListener = new UMTokenResultListener() {
        @Override // com.umeng.umverify.listener.UMTokenResultListener
        public final void onTokenFailed(String str) {
            // Parses the SDK's JSON reply. Any exception, including one from a null parse result,
            // is printed and swallowed, leaving the activity as it was.
            try {
                UMTokenRet fromJson = new Gson().fromJson(str, UMTokenRet.class);
                // The SDK page is closed and its config removed before the code is checked, so
                // both paths below start from a torn-down page.
                PhoneOneKeyBindActivity.this.verifyHelper.quitLoginPage();
                AuthUiConfigurator authUiConfigurator = PhoneOneKeyBindActivity.this.authController;
                authUiConfigurator.verifyHelper.setAuthListener(null);
                authUiConfigurator.verifyHelper.setUIClickListener(null);
                authUiConfigurator.verifyHelper.removeAuthRegisterViewConfig();
                authUiConfigurator.verifyHelper.removeAuthRegisterXmlConfig();
                // Only code 700000 finishes with result 0. Any other failure opens the manual bind
                // screen and keeps this activity open.
                if (TextUtils.equals(fromJson.getCode(), "700000")) {
                    PhoneOneKeyBindActivity.this.setResult(0);
                    PhoneOneKeyBindActivity.this.finish();
                    return;
                }
                PhoneManualBindActivity.startFromPage(PhoneOneKeyBindActivity.this, "oneKeyBoundPhonePage");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // com.umeng.umverify.listener.UMTokenResultListener
        public final void onTokenSuccess(String str) {
            try {
                UMTokenRet fromJson = new Gson().fromJson(str, UMTokenRet.class);
                Log.i("TAG", "获取token成功：");
                // A null or empty token is ignored with no feedback. Otherwise the click source is
                // reported, the token is kept for the commit button and binding starts.
                if (!TextUtils.isEmpty(fromJson.getToken())) {
                    LoginStatisticsUtil.reportClickFrom("oneKeyBoundPhonePage", PhoneOneKeyBindActivity.this.fromPage, "bound");
                    PhoneOneKeyBindActivity.this.authToken = fromJson.getToken();
                    PhoneOneKeyBindActivity.this.bindPresenter.setActivityView(PhoneOneKeyBindActivity.this);
                    PhoneOneKeyBindActivity.this.bindPresenter.bindPhoneByUmToken(fromJson.getToken());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private UMVerifyHelper verifyHelper;

    /**
     * Applies the same teardown as a failed token, then finishes with RESULT_OK (-1), unlike the 0
     * used on skip.
     */
    public final void exitAuthPage() {
        this.verifyHelper.quitLoginPage();
        AuthUiConfigurator authUiConfigurator = this.authController;
        authUiConfigurator.verifyHelper.setAuthListener(null);
        authUiConfigurator.verifyHelper.setUIClickListener(null);
        authUiConfigurator.verifyHelper.removeAuthRegisterViewConfig();
        authUiConfigurator.verifyHelper.removeAuthRegisterXmlConfig();
        setResult(-1);
        finish();
    }

    public final void hideAuthLoading() {
        this.verifyHelper.hideLoginLoading();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_onekey_bind_layout;
    }

    @Override
    protected final String getPageName() {
        return "oneKeyBoundPhonePage";
    }

    @Override
    protected final void initData(Bundle bundle) {
        this.bindPresenter = new PhoneBindPresenter();
        // Token results from getLoginToken below arrive on tokenListener, which is registered
        // here.
        UMVerifyHelper uMVerifyHelper = UMVerifyHelper.getInstance(this, this.tokenListener);
        this.verifyHelper = uMVerifyHelper;
        uMVerifyHelper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO");
        this.authController = new AuthLoginController(this, this.verifyHelper, this.fromPage);
        this.authController.init();
        // Asks for the token with a 3000 ms timeout, after the controller's init has configured
        // the page.
        this.verifyHelper.getLoginToken(this, 3000);
        String currentCarrierName = this.verifyHelper.getCurrentCarrierName();
        // 65535 is the char maximum and matches no branch below, so an unlisted carrier name
        // leaves both text views and carrierLabel untouched. For example, CTCC gives 1 and the
        // telecom strings, while unknown gives 3, which reuses the mobile label but sets no source
        // text.
        char carrier = 65535;
        switch (currentCarrierName) {
            case "unknown":
                carrier = 3;
                break;
            case "CMCC":
                carrier = 0;
                break;
            case "CTCC":
                carrier = 1;
                break;
            case "CUCC":
                carrier = 2;
                break;
        }
        if (carrier == 0) {
            this.phoneOnekeyPhoneAuthenticationTv.setText(getResources().getText(R.string.china_mobile_authentication));
            this.carrierLabel = (String) getResources().getText(R.string.china_mobile_authentication);
            this.phoneOnekeyPhoneSourceTv.setText("认证由中国移动提供");
        } else if (carrier == 1) {
            this.phoneOnekeyPhoneAuthenticationTv.setText(getResources().getText(R.string.china_telecom_authentication));
            this.carrierLabel = (String) getResources().getText(R.string.china_telecom_authentication);
            this.phoneOnekeyPhoneSourceTv.setText("认证由中国电信提供");
        } else if (carrier == 2) {
            this.phoneOnekeyPhoneAuthenticationTv.setText(getResources().getText(R.string.china_unicom_authentication));
            this.carrierLabel = (String) getResources().getText(R.string.china_unicom_authentication);
            this.phoneOnekeyPhoneSourceTv.setText("认证由中国联通提供");
        } else if (carrier == 3) {
            this.phoneOnekeyPhoneAuthenticationTv.setText(getResources().getText(R.string.china_mobile_authentication));
            this.carrierLabel = (String) getResources().getText(R.string.china_mobile_authentication);
        }
        String sb = android.support.v4.media.AppendToString.of(new StringBuilder("点击即同意"), this.carrierLabel, "以及用户协议和隐私协议 ");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb);
        // Example with a hypothetical 8-character label starting with 中: the 5-character prefix
        // puts 中 at 5 and 以 at 13, so part 0 spans [5,13). Next, 用 at 15 and 和 at 19 give [15,19),
        // and 隐 at 20 with the trailing space at 24 give [20,24). Each search starts from the
        // previous end.
        int start = 0;
        int end = 0;
        // Spans the carrier terms, the user agreement and the privacy policy in turn
        for (int part = 0; part < 3; part++) {
            if (part == 0) {
                int indexOf = sb.indexOf("中", end);
                end = sb.indexOf("以", indexOf);
                start = indexOf;
            } else if (part == 1) {
                start = sb.indexOf("用", end);
                end = sb.indexOf("和", start);
            } else {
                start = sb.indexOf("隐", end);
                end = sb.indexOf(" ", start);
            }
            // A span is set only when the start is found and the end is not before it. 17 is
            // SPAN_INCLUSIVE_EXCLUSIVE.
            if (start >= 0 && end >= start) {
                spannableStringBuilder.setSpan(new AgreementSpan(this, start), start, end, 17);
            }
        }
        // The transparent highlight hides the tap tint, and LinkMovementMethod is what delivers
        // taps on the text to its spans.
        this.phoneOnekeyPhoneAgreementTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        this.phoneOnekeyPhoneAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        this.phoneOnekeyPhoneAgreementTv.setText(spannableStringBuilder);
        // The observer is tied to this activity's lifecycle. Each posted Integer overwrites
        // resultCode, and a non-Integer value would throw ClassCastException in the cast.
        LiveEventBus.get("key_bind_phone_manually", Integer.class).observe(this, new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                PhoneOneKeyBindActivity.this.resultCode = ((Integer) obj).intValue();
            }
        });
    }

    @Override
    protected final void initView(Bundle bundle) {
        // 8 is View.GONE, which hides the skip-back text.
        this.phoneOnekeySkipBackTv.setVisibility(8);
        this.fromPage = getIntent().getStringExtra("from_page");
    }

    @Override
    protected final void onActivityResult(int requestCode, int responseCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Only request 666 is handled; other results leave the activity open.
        if (requestCode == 666) {
            setResult(this.resultCode);
            finish();
        }
    }

    @OnClick({R.id.phone_onekey_skip_back_iv, R.id.phone_onekey_phone_commit_tv, R.id.phone_onekey_phone_other_tv, R.id.phone_onekey_phone_agreement_ll, R.id.phone_onekey_skip_back_tv, R.id.phone_onekey_phone_authentication_tv})
    public void onViewClicked(View view) {
        // Both skip buttons finish with result 0 (RESULT_CANCELED).
        if (view.getId() == R.id.phone_onekey_skip_back_tv || view.getId() == R.id.phone_onekey_skip_back_iv) {
            setResult(0);
            finish();
        } else if (view.getId() == R.id.phone_onekey_phone_commit_tv) {
            this.bindPresenter.bindPhoneByUmToken(this.authToken);
            this.bindPresenter.setActivityView(this);
        } else if (view.getId() == R.id.phone_onekey_phone_other_tv) {
            // Opens the manual screen without finishing this activity. The agreement row and
            // authentication text are listed in @OnClick but match no branch, so clicks on them do
            // nothing.
            PhoneManualBindActivity.startFromPage(this, "oneKeyBoundPhonePage");
        }
    }
}
