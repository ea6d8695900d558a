/*
 * Builds a JSON request for the draft list, always starting from start_t -1, and sends one
 * "375x667" photo query string under the keys qs, thumb_qs and draft_qs.
 */
package app.album.api;

import app.endpoints.ApiEndpoints;
import cn.garbevel.common.bean.album.FetchDraftListData;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

public final class FetchDraftListTask extends JSONHttpTask<FetchDraftListData> {
    public FetchDraftListTask(NetCallback callback) {
        super(ApiEndpoints.UrlPaths.draftListUrl, callback);
        addParams("start_t", -1);
        addParams("qs", QSUtils.getPhotoQS("375x667"));
        addParams("thumb_qs", QSUtils.getPhotoQS("375x667"));
        addParams("draft_qs", QSUtils.getPhotoQS("375x667"));
    }
}
