/*
 * Builds an addFavor request for one album, typed to CollectAlbumResultBean. It sends the session
 * token, the album id and a fixed type of 1, which is the same type value IsCollectAlbumTask
 * sends.
 */
package app.net.task;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.CollectAlbumResultBean;

/**
 * <p>
 * 介绍：收藏管理收藏动态
 */

public final class CollectAlbumTask extends JSONHttpTask<CollectAlbumResultBean> {


    public CollectAlbumTask(long album_id, NetCallback<CollectAlbumResultBean> callback) {
        super(ApiConstants.ApiPaths.addFavor, callback);
        addParams("token", UserSession.getToken());
        addParams("type", 1);
        addParams("album_id", album_id);
    }
}
