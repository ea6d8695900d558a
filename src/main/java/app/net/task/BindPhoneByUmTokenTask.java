/*
 * Builds a bindingPhoneByUmToken request typed to BindPhoneByUmTokenBean. It pairs the session
 * token, read at construction, with the caller's um_token, so the token is whatever session is
 * active when the task is created.
 */
package app.net.task;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.BindPhoneByUmTokenBean;

public final class BindPhoneByUmTokenTask extends JSONHttpTask<BindPhoneByUmTokenBean> {

    public BindPhoneByUmTokenTask(String umToken,NetCallback<BindPhoneByUmTokenBean> callback) {
        super(ApiConstants.ApiPaths.bindingPhoneByUmToken, callback);
        addParams("token", UserSession.getToken());
        addParams("um_token",umToken);
    }
}
