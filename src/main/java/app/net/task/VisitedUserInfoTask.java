/*
 * Builds an accountProfile request for the user whose mid is sent as visited_mid, the same key
 * that FollowUserTask and SubFansTask use.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.common.bean.me.UserInfoBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

public final class VisitedUserInfoTask extends JSONHttpTask<UserInfoBean> {

    public VisitedUserInfoTask(long mid, NetCallback<UserInfoBean> callback) {
        super(ApiConstants.ApiPaths.accountProfile, callback);
        addParams("visited_mid", mid);
    }
}
