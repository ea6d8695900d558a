/*
 * Builds a request to the draft-delete endpoint carrying one id string, expecting a BaseResultBean
 * result.
 */
package app.album.api;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import app.endpoints.ApiEndpoints;

public final class ItemIdRequest extends JSONHttpTask<BaseResultBean> {
    public ItemIdRequest(String id, NetCallback callback) {
        super(ApiEndpoints.UrlPaths.draftDelUrl, callback);
        addParams("id", id);
    }
}
