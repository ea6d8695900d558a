/*
 * Builds a refreshToken request with the session token read at construction. A task built before
 * the session changes therefore still sends the earlier token.
 */
package app.net.task;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.RefreshTokenBean;

public final class RefreshTokenTask extends JSONHttpTask<RefreshTokenBean> {

    public RefreshTokenTask(NetCallback<RefreshTokenBean> callback) {
        super(ApiConstants.ApiPaths.refreshToken, callback);
        addParams("token", UserSession.getToken());
    }
}
