/*
 * Builds a JSON request to the mine-album endpoint for 10 albums after the given start time, with
 * a "400x400" query string and a 300 by 240 share size.
 */
package app.album.api;

import app.endpoints.ApiEndpoints;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

public final class FetchShareAlbumTask extends JSONHttpTask<AlbumBean> {
    public FetchShareAlbumTask(long startTime, NetCallback<AlbumBean> callback) {
        super(ApiEndpoints.UrlPaths.albumMineUrl, callback);
        addParams("limit", 10);
        addParams("start_t", startTime);
        addParams("qs", QSUtils.getQS("400x400"));
        addParams("share_height", 240);
        addParams("share_width", 300);
    }
}
