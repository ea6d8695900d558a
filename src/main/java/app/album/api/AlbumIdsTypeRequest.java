/*
 * Builds a request to the recycle-restore-albums endpoint with a list of ids and an album type,
 * matching the remove request except for the target URL.
 */
package app.album.api;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import app.endpoints.ApiEndpoints;

import java.util.ArrayList;

public final class AlbumIdsTypeRequest extends JSONHttpTask<BaseResultBean> {
    public AlbumIdsTypeRequest(ArrayList ids, int albumType, NetCallback callback) {
        super(ApiEndpoints.UrlPaths.recycleRestoreAlbumsUrl, callback);
        addParams("ids", ids);
        addParams("album_type", albumType);
    }
}
