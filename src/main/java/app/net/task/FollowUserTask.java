/*
 * Builds a follow or unfollow request: isFollow true picks fansSubscribe and false picks
 * fansUnsubscribe. The target mid is sent as visited_mid, and the caller's page name goes through
 * addPageParams.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.FollowUserBean;

public final class FollowUserTask extends JSONHttpTask<FollowUserBean> {
    public FollowUserTask(@PageConfig.Page String pageName, boolean isFollow,long mid,NetCallback<FollowUserBean> callback) {
        super(isFollow ? ApiConstants.ApiPaths.fansSubscribe : ApiConstants.ApiPaths.fansUnsubscribe, callback);
        addParams("visited_mid", mid);
        addPageParams(pageName);
    }
}
