/*
 * Builds a JSON request to the uploaded-photos endpoint for up to 20 photos after the given start
 * time, with a photo query string built from the "375x667" size.
 */
package app.album.api;

import app.endpoints.ApiEndpoints;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.CloudPhotoResultBean;

public final class FetchCloudPhotosTask extends JSONHttpTask<CloudPhotoResultBean> {
    public FetchCloudPhotosTask(long startTime, NetCallback<CloudPhotoResultBean> callback) {
        super(ApiEndpoints.UrlPaths.photoUploadedUrl, callback);
        addParams("start_t", startTime);
        addParams("limit", 20);
        addParams("qs", QSUtils.getPhotoQS("375x667"));
    }
}
