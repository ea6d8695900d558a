/*
 * Presents a login prompt that signs in through WeChat and moves on to ProductMainActivity once
 * the login completes. initDate creates the WeChat API object, subscribes loginObserver to the
 * "refreshUserStates" event for this activity's lifecycle, and records an impression event.
 * onLoginClick records a click event, sends an authorization request and shows a loading dialog.
 * loginObserver dismisses that dialog when a state message arrives.
 */
package cn.garbevel.lanvabex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import cn.garbevel.common.arouter.user.UserRouter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.umeng.UmengStatis;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.produce.ProductMainActivity;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talmevo.jsbridge.R;

import helper.text.log.util.ErrorLogUtil;

import java.util.HashMap;

public class GuideLoginActivity extends BaseActivity {
    /**
     * Any value posted on refreshUserStates ends this screen: it closes the dialog, opens
     * ProductMainActivity and finishes.
     */
    private Observer<String> loginObserver = s -> {
        ToastProgressDialog.dismiss();
        "wx".equals(s);
        ProductMainActivity.Companion.start(this, null);
        finish();
    };
    private IWXAPI wxApi;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideLoginActivity.class));
    }

    public void close() {
        backActivity();
    }

    @Override
    protected int getContentLayout() {
        return 2131492934;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.tintSystemBar(this, R.color.white);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Observing with this activity as owner ties the subscription to its lifecycle, so no
        // manual removal is needed.
        LiveEventBus.get("refreshUserStates", String.class).observe(this, this.loginObserver);
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_mid", String.valueOf(UserRouter.getMid()));
            UmengStatis.onEvent(BaseApplication.getInstance(), "um_guide_login_show", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.newBuilder("guideLoginShow error:"), "UmStatisUtil");
        }
    }

    public void onLoginClick() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_mid", String.valueOf(UserRouter.getMid()));
            UmengStatis.onEvent(BaseApplication.getInstance(), "um_guide_login_btn_click", params);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.newBuilder("guideLoginBtnClick error:"), "UmStatisUtil");
        }
        // The loading dialog below is shown whether or not the request was sent.
        if (this.wxApi != null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state field carries the app name string, which WeChat echoes back in its
            // response.
            req.state = getResources().getString(com.qq.e.R.string.app_name);
            this.wxApi.sendReq(req);
        }
        ToastProgressDialog.show(this, "正在加载中", true);
    }
}
