/*
 * Builds a JSON request to the album edit endpoint for one draft of one album, sending the same
 * "375x667" photo query string as both qs and thumb_qs.
 */
package app.album.api;

import app.endpoints.ApiEndpoints;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

public final class FetchDraftDetailTask extends JSONHttpTask<FetchDraftData> {
    public FetchDraftDetailTask(long draftId, long albumId, NetCallback<FetchDraftData> callback) {
        super(ApiEndpoints.UrlPaths.albumEditUrl, callback);
        addParams("id", draftId);
        addParams("album_id", albumId);
        addParams("qs", QSUtils.getPhotoQS("375x667"));
        addParams("thumb_qs", QSUtils.getPhotoQS("375x667"));
    }
}
