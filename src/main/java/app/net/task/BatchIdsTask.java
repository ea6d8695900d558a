/*
 * Builds a delFavor request that sends the session token and the whole ids list together, so all
 * listed items go in one request instead of one request per id.
 */
package app.net.task;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import java.util.ArrayList;

/**
 * <p>
 * 介绍：批量取消收藏
 */

public final class BatchIdsTask extends JSONHttpTask<BaseResultBean> {

    public BatchIdsTask(ArrayList<String> list, NetCallback callback) {
        super(ApiConstants.ApiPaths.delFavor, callback);
        addParams("token", UserSession.getToken());
        addParams("ids", list);
    }
}
