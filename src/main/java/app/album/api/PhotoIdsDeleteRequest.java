/*
 * Builds a request to the photo-delete endpoint carrying a raw list of photo ids, expecting a
 * BaseResultBean result.
 */
package app.album.api;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import app.endpoints.ApiEndpoints;

import java.util.ArrayList;

public final class PhotoIdsDeleteRequest extends JSONHttpTask<BaseResultBean> {
    public PhotoIdsDeleteRequest(ArrayList ids, NetCallback callback) {
        super(ApiEndpoints.UrlPaths.photoDelUrl, callback);
        addParams("ids", ids);
    }
}
