/*
 * Builds a request for the photos of one album, sending album_id and album_type plus a qs value
 * from QSUtils.getPhotoQS rather than the getQS used by the list requests.
 */
package app.album.api;

import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.CloudAlbumMaterialResultBean;
import app.endpoints.ApiEndpoints;

public final class CloudAlbumMaterialRequest extends JSONHttpTask<CloudAlbumMaterialResultBean> {
    public CloudAlbumMaterialRequest(int albumType, long albumId, NetCallback callback) {
        super(ApiEndpoints.UrlPaths.photoByAlbumIdUrl, callback);
        addParams("album_id", albumId);
        addParams("album_type", albumType);
        addParams("qs", QSUtils.getPhotoQS("375x667"));
    }
}
