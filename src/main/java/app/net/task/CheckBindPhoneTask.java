/*
 * Builds a bindingIsBindingPhone request whose only parameter is the session token, read when the
 * task is constructed. The result is typed as CheckBindPhoneBean.
 */
package app.net.task;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.CheckBindPhoneBean;

/**
 * <p>
 * 功能：
 * 检查是否绑定手机
 */

public final class CheckBindPhoneTask extends JSONHttpTask<CheckBindPhoneBean> {
    public CheckBindPhoneTask(NetCallback<CheckBindPhoneBean> callback) {
        super(ApiConstants.ApiPaths.bindingIsBindingPhone, callback);
        addParams("token", UserSession.getToken());
    }
}
