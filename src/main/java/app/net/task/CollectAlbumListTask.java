/*
 * Builds a paged mineFavor request. It sends the session token, a page size of 20, a 400x400
 * quality string from QSUtils and a proj tag of app.
 */
package app.net.task;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.CollectAlbumBean;

/**
 * <p>
 * 介绍：收藏夹动态列表
 */

public final class CollectAlbumListTask extends JSONHttpTask<CollectAlbumBean> {

    public CollectAlbumListTask(String startId, NetCallback<CollectAlbumBean> callback) {
        super(ApiConstants.ApiPaths.mineFavor, callback);
        addParams("token", UserSession.getToken());
        addParams("limit", 20);

        // startId comes from the caller as a string and is added unchanged, with no check for null
        // or empty.
        addParams("start_id", startId);
        addParams("qs", QSUtils.getQS("400x400"));
        addParams("proj", "app");
    }
}
