/*
 * Builds a page request for photos in the recycle bin with the same start_t, limit of 10 and qs
 * parameters as the recycle album list.
 */
package app.album.api;

import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import app.endpoints.ApiEndpoints;

public final class RecyclePhotoListRequest extends JSONHttpTask<RecyclePhotoBean> {
    public RecyclePhotoListRequest(long startT, NetCallback<RecyclePhotoBean> callback) {
        super(ApiEndpoints.UrlPaths.recyclePhotosUrl, callback);
        addParams("start_t", startT);
        addParams("limit", 10);
        addParams("qs", QSUtils.getQS("180x180"));
    }
}
