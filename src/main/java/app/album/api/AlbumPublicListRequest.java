/*
 * Builds a request for a visited user's public albums, sending start_t and visited_mid from the
 * caller along with a fixed limit of 10 and a qs value from QSUtils.getQS.
 */
package app.album.api;

import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.PublicAlbumBean;
import app.endpoints.ApiEndpoints;

public final class AlbumPublicListRequest extends JSONHttpTask<PublicAlbumBean> {
    public AlbumPublicListRequest(long startT, long visitedMid, NetCallback<PublicAlbumBean> callback) {
        super(ApiEndpoints.UrlPaths.albumUserPublicUrl, callback);
        addParams("limit", 10);
        addParams("start_t", startT);
        addParams("qs", QSUtils.getQS("690x385"));
        addParams("visited_mid", visitedMid);
    }
}
