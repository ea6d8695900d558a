/*
 * Builds a JSON request to the album copy-redo endpoint with the same id, album_id, qs and
 * thumb_qs parameters as the draft detail request; only the endpoint differs.
 */
package app.album.api;

import app.endpoints.ApiEndpoints;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

public final class FetchDraftTask extends JSONHttpTask<FetchDraftData> {
    public FetchDraftTask(long draftId, long albumId, NetCallback<FetchDraftData> callback) {
        super(ApiEndpoints.UrlPaths.albumCopyRedoUrl, callback);
        addParams("id", draftId);
        addParams("album_id", albumId);
        addParams("qs", QSUtils.getPhotoQS("375x667"));
        addParams("thumb_qs", QSUtils.getPhotoQS("375x667"));
    }
}
