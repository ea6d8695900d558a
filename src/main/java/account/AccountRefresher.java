/*
 * Renews the session token. When a token is held, refresh posts a RefreshTokenTask. A successful
 * reply with a non-empty token replaces UserSession.token, is saved under "userinfo_token" through
 * Analytics, and is handed to NetLibary for later requests. A failed request is only logged at
 * verbose level, and the old token stays in place.
 */
package account;

import android.text.TextUtils;

import analytics.Analytics;

import app.account.UserSession;
import app.net.task.RefreshTokenTask;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.RefreshTokenBean;

/**
 * The account refresher: renews the session token through /v1/account/refresh_token and keeps the
 * new token in UserSession.
 */
public final class AccountRefresher {

    public static void refresh() {
        // With no token held, nothing is sent and no callback ever runs.
        if (TextUtils.isEmpty(UserSession.getToken())) {
            return;
        }
        new RefreshTokenTask(new NetCallback<RefreshTokenBean>() {
            @Override
            public void onSuccess(RefreshTokenBean bean) {
                if (bean != null && bean.isSuccess() && bean.getData() != null
                        && !TextUtils.isEmpty(bean.getData().getToken())) {
                    // Assigned first because the two calls below read UserSession.token rather
                    // than the bean.
                    UserSession.token = bean.getData().getToken();
                    Analytics.put("userinfo_token", UserSession.token);
                    NetLibary.setUserToken(UserSession.token);
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                xLog.v("AccountRefresher", String.valueOf(errorMessage));
            }
        }).runPost();
    }
}
