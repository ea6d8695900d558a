/*
 * Builds a page request for albums in the recycle bin, sending the caller's start_t, a fixed limit
 * of 10 and a qs value from QSUtils.getQS.
 */
package app.album.api;

import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.RecycleAlbumBean;
import app.endpoints.ApiEndpoints;

public final class RecycleAlbumListRequest extends JSONHttpTask<RecycleAlbumBean> {
    public RecycleAlbumListRequest(long startT, NetCallback<RecycleAlbumBean> callback) {
        super(ApiEndpoints.UrlPaths.recycleAlbumsUrl, callback);
        addParams("start_t", startT);
        addParams("limit", 10);
        addParams("qs", QSUtils.getQS("180x180"));
    }
}
