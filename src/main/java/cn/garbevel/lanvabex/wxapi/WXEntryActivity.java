/*
 * Receives what the WeChat SDK routes back to the app. onCreate and onNewIntent hand the intent to
 * IWXAPI.handleIntent, which calls onReq for messages opened from WeChat and onResp for auth and
 * share results. An auth code is exchanged through WxCodeLoginTask together with the udid and
 * session stored by setLoginParams; a good reply saves the login and posts "refreshUserStates".
 * Every path through onResp ends in finish(), as does the handled onReq case.
 */
package cn.garbevel.lanvabex.wxapi;

import app.account.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import app.abtest.CollectManager;
import app.net.task.WxCodeLoginTask;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.share.ShareHelper;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.ConfigManager;
import util.CommonUtils2;

/**
 * 微信登、分享等回调
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static final int defaultFlag = 0;

    private IWXAPI wxApi;

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {

    }

    @Override
    protected final void initData(Bundle bundle) {

    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The third argument is checkSignature; false means the SDK does not verify the signature
        // of the WeChat app.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Exceptions from handleIntent are logged under the xng_wx tag instead of propagating;
        // onNewIntent does not catch them.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            xLog.e("xng_wx", e.toString());
        }
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //微信启动onNewIntent
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        // Only a show-message request from WeChat is handled, by opening the main activity with
        // the message's messageExt string; any other request type returns without calling
        // finish().
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;

            WXMediaMessage wxMsg = showReq.message;
            String extInfo = wxMsg.messageExt;
            CommonUtils2.openMainActivityWithParam(extInfo, true);
            finish();
        }
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        // Null responses, and types other than SENDAUTH and SENDMESSAGE_TO_WX, skip both branches
        // and go straight to finish().
        if (baseResp != null && baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (baseResp.errCode) {
                // Each failure case dismisses the shared progress dialog, shows a toast and logs
                // errCode and errStr, then breaks to the finish() at the end.
                case BaseResp.ErrCode.ERR_SENT_FAILED://签权失败
                    ToastProgressDialog.dismissInstance();
                    ToastUtils2.showShortToast("微信授权失败，请稍后重试");
                    xLog.e("xng_wx", "onResp 微信授权失败 errorcode:" + baseResp.errCode + " str:" + baseResp.errStr);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://取消授权
                    ToastProgressDialog.dismissInstance();
                    ToastUtils2.showShortToast("您已取消授权");
                    xLog.e("xng_wx", "onResp 您已取消授权 errorcode:" + baseResp.errCode + " str:" + baseResp.errStr);
                    break;
                case BaseResp.ErrCode.ERR_OK://接收到微信回调的授权信息
                    xLog.v("xng_wx", "onResp 微信授权成功 errorcode:" + baseResp.errCode + " str:" + baseResp.errStr);

                    // A COMMAND_SENDAUTH response is a SendAuth.Resp, whose code is sent to the
                    // server to complete the login.
                    String resultCode = ((SendAuth.Resp) baseResp).code;
                    if (!TextUtils.isEmpty(resultCode)) {
                        String udid = null;
                        String session = null;
                        // Without a prior setLoginParams call, both udid and session go to the
                        // task as null.
                        if (loginParams != null) {
                            udid = loginParams.first;
                            session = loginParams.second;
                        }
                        // 微信登录
                        new WxCodeLoginTask(resultCode, udid, session, new NetCallback() {
                            @Override
                            public void onFailure(HttpTask task, ErrorMessage error) {
                                xLog.v("xng_wx", error.toString());
                                ToastUtils2.showShortToast("登录失败，请重试");
                                ToastProgressDialog.dismissInstance();
                            }

                            @Override
                            public void onSuccess(Object data) {
                                WxLoginBean bean = (WxLoginBean) data;
                                xLog.v("xng_wx", bean.toString());
                                // A reply counts as a login only when isSuccess() is true and data
                                // is present; otherwise the server's msg is shown as the toast.
                                if (bean.isSuccess() && bean.getData() != null) {
                                    UserSession.saveWxLogin(bean.getData());
                                    LiveEventBus.get("refreshUserStates").post("wx");
                                } else {
                                    xLog.v("xng_wx", bean.toString());
                                    ToastUtils2.showShortToast(bean.getMsg());
                                }
                                ToastProgressDialog.dismissInstance();
                                CollectManager.reportCollectDataIfNeeded();

                                ConfigManager.fetchConfig(new ConfigAllCallback());
                            }
                        }).runPost();
                    } else {
                        ToastProgressDialog.dismissInstance();
                        ToastUtils2.showShortToast("获取微信授权失败，请重试");
                        xLog.v("xng_wx", "微信code返回为空");
                        // finish() is called here and the method returns, so the finish() at the
                        // end of onResp is not reached a second time.
                        finish();
                        return;
                    }
                    break;
                default:
                    ToastProgressDialog.dismissInstance();
                    // An empty errStr falls back to the fixed 签名错误! text.
                    ToastUtils2.showShortToast(TextUtils.isEmpty(baseResp.errStr) ? "签名错误!" : baseResp.errStr);
                    xLog.e("xng_wx", "onResp COMMAND_SENDAUTH errorcode:" + baseResp.errCode + " str:" + baseResp.errStr);
                    break;
            }
        } else if (baseResp != null && baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            //分享回调
            if (ShareHelper.hasInstance()) {
                ShareHelper.getInstance().handleWxResult(baseResp);
            }
        }

        finish();
    }

    /**
     * Pair of udid (first) and session (second), static so it outlives activity instances; this
     * class reads it but never clears it, so the last value set is reused for later logins, and it
     * must be set before the auth response arrives.
     */
    private static Pair<String, String> loginParams;

    public static void setLoginParams(Pair<String, String> params) {
        loginParams = params;
    }
}
