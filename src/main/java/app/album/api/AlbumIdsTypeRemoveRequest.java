/*
 * Builds a request to the recycle-delete-albums endpoint carrying a list of ids and an album type;
 * the ids list is raw, so its element type is unchecked.
 */
package app.album.api;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import app.endpoints.ApiEndpoints;

import java.util.ArrayList;

public final class AlbumIdsTypeRemoveRequest extends JSONHttpTask<BaseResultBean> {
    public AlbumIdsTypeRemoveRequest(ArrayList ids, int albumType, NetCallback callback) {
        super(ApiEndpoints.UrlPaths.recycleDelAlbumsUrl, callback);
        addParams("ids", ids);
        addParams("album_type", albumType);
    }
}
