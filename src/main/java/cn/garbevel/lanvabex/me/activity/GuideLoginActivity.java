/*
 * Shows a guide screen that offers WeChat login. initData creates the WeChat API handle, observes
 * the "refreshUserStates" bus event and reports a show event. The two click handlers either close
 * the screen or send an auth request. Both analytics reports carry the current user id, and any
 * exception they raise is swallowed so the flow continues. The close and login methods are reached
 * through debounced listeners attached by the view binding.
 */
package cn.garbevel.lanvabex.me.activity;

import android.os.Bundle;

import app.album.listeners.SwitchObserver;
import app.user.UserRouter;
import analytics.AnalyticsReporter;

import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class GuideLoginActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    private IWXAPI wxApi;
    private SwitchObserver refreshObserver = new SwitchObserver(2, this);

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_guide_login_layout;
    }

    @Override
    protected final void initData(Bundle bundle) {
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Observed with this activity as lifecycle owner, so delivery stops when the activity is
        // destroyed.
        LiveEventBus.get("refreshUserStates", String.class).observe(this, this.refreshObserver);
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("user_mid", String.valueOf(UserRouter.getUserId()));
            AnalyticsReporter.reportEvent(BaseApplication.getInstance(), "um_guide_login_show", hashMap);
        } catch (Exception e) {
        }
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        SystemBarUtils.tintSystemBar(this, R.color.white);
    }

    @OnClick(R.id.iv_close)
    public void close() {
        finishWithBack();
    }

    @OnClick(R.id.login_wx_btn)
    public void onLoginClick() {
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("user_mid", String.valueOf(UserRouter.getUserId()));
            AnalyticsReporter.reportEvent(BaseApplication.getInstance(), "um_guide_login_btn_click", hashMap);
        } catch (Exception e) {
        }
        // Without an API handle no request is sent, but the progress dialog below still opens.
        if (this.wxApi != null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns the state value unchanged in its response, so the callback can
            // compare it against this app-name string.
            req.state = getResources().getString(R.string.app_name);
            this.wxApi.sendReq(req);
        }
        ToastProgressDialog.show(this, "正在加载中", true);
    }
}
