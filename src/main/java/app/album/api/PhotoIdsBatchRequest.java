/*
 * Builds a request to the recycle-delete-photos endpoint carrying a raw list of photo ids,
 * expecting a BaseResultBean result.
 */
package app.album.api;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import app.endpoints.ApiEndpoints;

import java.util.ArrayList;

public final class PhotoIdsBatchRequest extends JSONHttpTask<BaseResultBean> {
    public PhotoIdsBatchRequest(ArrayList ids, NetCallback callback) {
        super(ApiEndpoints.UrlPaths.recycleDelPhotosUrl, callback);
        addParams("ids", ids);
    }
}
