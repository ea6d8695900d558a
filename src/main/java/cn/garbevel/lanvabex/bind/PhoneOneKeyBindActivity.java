/*
 * Binds a phone number to the account through carrier one-key verification. initDate sets up the
 * UMVerify helper with a custom XML auth page, asks for a login token, labels the page with the
 * carrier and builds the tappable agreement text. A token goes from tokenListener to the bind
 * presenter, and onBindSuccess tears down the auth page and returns RESULT_OK. A token failure
 * with any code except 700000 opens the manual bind screen with request code 666. When that screen
 * returns, onActivityResult passes on the last value posted to "key_bind_phone_manually", or 0 if
 * none was posted.
 */
package cn.garbevel.lanvabex.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.stat.report.PageStatsReporter;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.bind.config.Constant;
import cn.garbevel.lanvabex.bind.config.CustomXmlAuthConfig;
import cn.garbevel.lanvabex.bind.config.OneKeyAuthConfig;
import cn.garbevel.lanvabex.bind.contract.BindPresenter;
import cn.garbevel.lanvabex.bind.contract.BindView;
import cn.garbevel.lanvabex.me.bean.BindPhoneByUmTokenBean;
import cn.garbevel.lanvabex.widget.AgreementSpan;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

@Route(path = "/user/bind_phone")
public class PhoneOneKeyBindActivity extends BaseActivity implements BindView {

    TextView phoneOnekeySkipBackTv;
    TextView phoneOnekeyPhoneSourceTv;
    TextView phoneOnekeyPhoneAuthenticationTv;
    TextView phoneOnekeyPhoneAgreementTv;
    private String carrierName;
    private String authTypeText;
    private String fromPage;
    private String phoneToken;
    private BindPhonePresenter requester;
    private BindPresenter presenter;
    private UMVerifyHelper verifyHelper;
    /**
     * Updated only by the LiveEventBus observer registered in initDate; onActivityResult returns
     * it in place of the manual screen's own result code.
     */
    private int resultCode = 0;

    @Override
    public void hideLoading() {
        verifyHelper.hideLoginLoading();
    }

    @Override
    public void backActivity() {
        // 0 is the value of RESULT_CANCELED.
        setResult(0);
        super.backActivity();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_phone_onekey_bind;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        requester = new BindPhonePresenter();
        // tokenListener is a field initializer, so it has already been assigned when this
        // lifecycle call runs and passes it in.
        verifyHelper = UMVerifyHelper.getInstance(this, tokenListener);
        verifyHelper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO");
        // The type is fixed, so the switch always takes the CUSTOM_XML branch and presenter is
        // always a CustomXmlAuthConfig.
        Constant.UI_TYPE type = Constant.UI_TYPE.CUSTOM_XML;
        switch (type) {
            case CUSTOM_XML:
                presenter = new CustomXmlAuthConfig(this, verifyHelper, fromPage);
                ((CustomXmlAuthConfig) presenter).setUpAuthPage();// 加载自定义授权弹窗
                break;
        }
        // Asks for the token with a 3000 ms timeout; the answer arrives asynchronously in
        // tokenListener, not as a return value.
        verifyHelper.getLoginToken(PhoneOneKeyBindActivity.this, 3000);
        carrierName = verifyHelper.getCurrentCarrierName();
        switch (carrierName) {
            case "CMCC":// 中国移动
                phoneOnekeyPhoneAuthenticationTv.setText(getResources().getText(R.string.authName_CMCC));
                authTypeText = (String) getResources().getText(R.string.authName_CMCC);
                phoneOnekeyPhoneSourceTv.setText("认证由" + "中国移动" + "提供");
                break;
            case "CUCC":// 中国联通
                phoneOnekeyPhoneAuthenticationTv.setText(getResources().getText(R.string.authName_CUCC));
                authTypeText = (String) getResources().getText(R.string.authName_CUCC);
                phoneOnekeyPhoneSourceTv.setText("认证由" + "中国联通" + "提供");
                break;
            case "CTCC": // 中国电信
                phoneOnekeyPhoneAuthenticationTv.setText(getResources().getText(R.string.authName_CTCC));
                authTypeText = (String) getResources().getText(R.string.authName_CTCC);
                phoneOnekeyPhoneSourceTv.setText("认证由" + "中国电信" + "提供");
                break;
            // An unknown carrier reuses the CMCC agreement name but leaves the source label
            // unchanged. Names outside these four cases change neither label and leave
            // authTypeText null.
            case "unknown": // 未知运营商
                phoneOnekeyPhoneAuthenticationTv.setText(getResources().getText(R.string.authName_CMCC));
                authTypeText = (String) getResources().getText(R.string.authName_CMCC);
                break;
            default:
                break;
        }
        // The final text is the prefix, then the carrier agreement name, then the user and privacy
        // agreement names. The trailing space in endText is what ends the third span.
        String firstText = "点击即同意";
        String endText = "以及用户协议和隐私协议 ";
        firstText = firstText + authTypeText;
        firstText = firstText + endText;

        // Three clickable spans: the carrier agreement, the user agreement and the privacy agreement
        SpannableStringBuilder spannableString = new SpannableStringBuilder(firstText);
        int startIndex = 0;
        int endIndex = 0;
        // Span 0 runs from the first "中" to the next "以", so it covers the carrier name only if
        // that name starts with "中". For example, with a four-character carrier name at indices 5
        // to 8, "以" is at 9, span 1 is [11,15) for "用户协议" and span 2 is [16,20), ending at the
        // space.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                startIndex = firstText.indexOf("中", startIndex);
                endIndex = firstText.indexOf("以", startIndex);
            } else if (i == 1) {
                startIndex = firstText.indexOf("用", endIndex);
                endIndex = firstText.indexOf("和", startIndex);
            } else {
                startIndex = firstText.indexOf("隐", endIndex);
                endIndex = firstText.indexOf(" ", startIndex);
            }
            // An opening or closing character that is not found gives -1, so that span is skipped.
            if (startIndex < 0 || endIndex < startIndex) {
                continue;
            }
            // Each AgreementSpan gets its own start index, which is different for each of the
            // three spans.
            spannableString.setSpan(new AgreementSpan(this, startIndex), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod passes taps on to the spans. The transparent highlight stops a tapped
        // span from showing a coloured background.
        phoneOnekeyPhoneAgreementTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        phoneOnekeyPhoneAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        phoneOnekeyPhoneAgreementTv.setText(spannableString);
        // The observer is tied to this activity's lifecycle, so values are received only while the
        // activity is alive.
        LiveEventBus.get("key_bind_phone_manually", Integer.class).observe(this, integer -> resultCode = integer);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        phoneOnekeySkipBackTv.setVisibility(View.GONE);
        fromPage = getIntent().getStringExtra("from_page");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code used by both launches of PhoneManualBindActivity, from the token
        // failure path and from the "other" button.
        if (requestCode == 666) {
            setResult(this.resultCode);
            finish();
        }
    }

    private UMTokenResultListener tokenListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String ret) {
            try {
                Gson gson = new Gson();
                UMTokenRet tokenRet = gson.fromJson(ret, UMTokenRet.class);
                Log.i("TAG", "获取token成功");
                // An empty token does nothing, so the page stays open without a bind request.
                if (!TextUtils.isEmpty(tokenRet.getToken())) {
                    PageStatsReporter.report("click", "oneKeyBoundPhonePage", fromPage, "button"
                            , "bound", null);
                    // The token is saved so the confirm button can send it again.
                    phoneToken = tokenRet.getToken();
                    requester.attachView(PhoneOneKeyBindActivity.this);
                    requester.bindPhoneByToken(tokenRet.getToken());
                }
            } catch (Exception e) {
                // Exceptions, including JSON parse errors, are only printed, so the page is left
                // as it was.
                e.printStackTrace();
            }
        }

        @Override
        public void onTokenFailed(String ret) {
            try {
                Gson gson = new Gson();
                UMTokenRet tokenRet = gson.fromJson(ret, UMTokenRet.class);
                // Closes the auth page and unregisters its listeners and registered views in the
                // same order as onBindSuccess.
                verifyHelper.quitLoginPage();
                // release the listeners and custom views of the auth page
                OneKeyAuthConfig authConfig = (OneKeyAuthConfig) presenter;
                authConfig.verifyHelper.setAuthListener(null);
                authConfig.verifyHelper.setUIClickListener(null);
                authConfig.verifyHelper.removeAuthRegisterViewConfig();
                authConfig.verifyHelper.removeAuthRegisterXmlConfig();
                // TextUtils.equals accepts null, so a missing code also goes to the manual bind
                // branch.
                if (!TextUtils.equals(tokenRet.getCode(), "700000")) {
                    PhoneManualBindActivity.start(PhoneOneKeyBindActivity.this, getPageName(), "", 666);
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Called from the click listeners that PhoneOneKeyBindActivity_ViewBinding installs. Ids with
     * no case, such as phone_onekey_phone_skip_tv, do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_onekey_skip_back_tv:
            case R.id.phone_onekey_close_iv:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.phone_onekey_confirm_btn:
                // Sends the token saved by onTokenSuccess. Here the view is attached after the
                // request, whereas onTokenSuccess attaches it first.
                requester.bindPhoneByToken(phoneToken);
                requester.attachView(this);
                break;
            case R.id.phone_onekey_other_tv:
                PhoneManualBindActivity.start(this, getPageName(), "", 666);
                break;
            case R.id.phone_onekey_phone_authentication_tv:
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "oneKeyBoundPhonePage";
    }

    /**
     * requestCode is passed through to startActivityForResult, so the caller receives RESULT_OK,
     * RESULT_CANCELED or the manual flow's code under that request code.
     */
    public static void start(Activity context, String fromPage, String fromPost, int requestCode) {
        Intent gotoLoginScreen = new Intent(context, PhoneOneKeyBindActivity.class);
        gotoLoginScreen.putExtra("from_page", fromPage);
        gotoLoginScreen.putExtra("from_position", fromPost);
        context.startActivityForResult(gotoLoginScreen, requestCode);
    }

    /**
     * Runs when the presenter reports success; it releases the UMVerify auth page before returning
     * RESULT_OK.
     */
    @Override
    public void onBindSuccess(BindPhoneByUmTokenBean t) {
        verifyHelper.quitLoginPage();
        OneKeyAuthConfig authConfig = (OneKeyAuthConfig) presenter;
        authConfig.verifyHelper.setAuthListener(null);
        authConfig.verifyHelper.setUIClickListener(null);
        authConfig.verifyHelper.removeAuthRegisterViewConfig();
        authConfig.verifyHelper.removeAuthRegisterXmlConfig();
        setResult(RESULT_OK);
        finish();
    }
}
