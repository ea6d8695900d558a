/*
 * Builds a request to the bindingAccountInfo path, typed to GetAccontBindingBean. The current
 * UserSession token is read when the task is constructed and sent as token.
 */
package app.net.task;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.GetAccontBindingBean;

public final class AccountBindingTask extends JSONHttpTask<GetAccontBindingBean> {

    public AccountBindingTask(NetCallback<GetAccontBindingBean> callBack) {
        super(ApiConstants.ApiPaths.bindingAccountInfo, callBack);
        addParams("token", UserSession.getToken());
    }
}
