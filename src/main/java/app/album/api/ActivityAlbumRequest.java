/*
 * Builds a request that links an activity to an album by sending activity_id and album_id to the
 * add-album-activity endpoint, with a BaseResultBean result.
 */
package app.album.api;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import app.endpoints.ApiEndpoints;

public final class ActivityAlbumRequest extends JSONHttpTask<BaseResultBean> {
    public ActivityAlbumRequest(String activityId, long albumId, NetCallback<BaseResultBean> callback) {
        super(ApiEndpoints.UrlPaths.addAlbumActivityUrl, callback);
        addParams("activity_id", activityId);
        addParams("album_id", albumId);
    }
}
