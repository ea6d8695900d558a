/*
 * Builds a delete request for a raw list of ids, where the endpoint depends on mode.
 */
package app.album.api;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import app.endpoints.ApiEndpoints;

import java.util.ArrayList;

public final class IdsByModeRequest extends JSONHttpTask<BaseResultBean> {
    public IdsByModeRequest(ArrayList ids, int mode, NetCallback callback) {
        // Mode 2 targets albumDelGraphicUrl; every other value, including 0 or 1, targets
        // albumDelUrl.
        super(mode == 2 ? ApiEndpoints.UrlPaths.albumDelGraphicUrl : ApiEndpoints.UrlPaths.albumDelUrl, callback);
        addParams("ids", ids);
    }
}
