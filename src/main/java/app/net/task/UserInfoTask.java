/*
 * Builds a parameterless accountInfo request typed to UserInfoBean, the same bean that
 * VisitedUserInfoTask fills from accountProfile.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.common.bean.me.UserInfoBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

public final class UserInfoTask extends JSONHttpTask<UserInfoBean> {

    public UserInfoTask(NetCallback callback) {
        super(ApiConstants.ApiPaths.accountInfo, callback);
    }
}
