/*
 * Builds an isFavor query for one album, typed to ISCollectAlbumResultBean. It uses the same
 * token, type of 1 and album_id keys that CollectAlbumTask sends to addFavor.
 */
package app.net.task;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.ISCollectAlbumResultBean;

/**
 * <p>
 * 介绍：查询收藏状态
 */

public final class IsCollectAlbumTask extends JSONHttpTask<ISCollectAlbumResultBean> {


    public IsCollectAlbumTask(long album_id,
                              NetCallback<ISCollectAlbumResultBean> callback) {
        super(ApiConstants.ApiPaths.isFavor, callback);
        addParams("token", UserSession.getToken());
        addParams("type", 1);
        addParams("album_id", album_id);
    }
}
