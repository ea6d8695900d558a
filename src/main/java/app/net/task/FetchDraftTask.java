/*
 * Builds a copyRedo request typed to FetchDraftData. It sends two ids and two image quality
 * strings.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

public final class FetchDraftTask extends JSONHttpTask<FetchDraftData> {
    public FetchDraftTask(long albumId, long mid, NetCallback<FetchDraftData> callback) {
        super(ApiConstants.ApiPaths.copyRedo, callback);
        addParams("id", albumId);
        addParams("album_id", mid);
        // qs and thumb_qs are both built by QSUtils.getPhotoQS from the same 375x667 size, so the
        // two share one spec.
        addParams("qs", QSUtils.getPhotoQS("375x667"));
        addParams("thumb_qs",QSUtils.getPhotoQS("375x667"));
    }
}
