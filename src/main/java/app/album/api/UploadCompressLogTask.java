/*
 * Builds a string request that writes a client log for an upload, carrying the request, response,
 * HTTP status, error level and details, plus upload_id and qetag. Compression details are added
 * only when present.
 */
package app.album.api;

import android.text.TextUtils;

import app.endpoints.ApiEndpoints;
import app.abtest.CollectManager;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.StringHttpTask;
import cn.lanvabex.lib.collect.model.AbTestListMode;

public final class UploadCompressLogTask extends StringHttpTask {
    public UploadCompressLogTask(String url, String reqParam, String resp, int httpStatus, String errorLevel, String clientError, String androidCompress, String uploadId, String qetag, NetCallback<String> callback) {
        super(ApiEndpoints.UrlPaths.clientLogWriteUrl, callback);
        addParams("url", url);
        addParams("req_param", reqParam);
        addParams("resp", resp);
        // The status is sent as its decimal string, for example 413 becomes "413".
        addParams("http_status", String.valueOf(httpStatus));
        addParams("client_error", clientError);
        addParams("error_level", errorLevel);
        if (!TextUtils.isEmpty(androidCompress)) {
            addParams("android_compress", androidCompress);
        }
        // android_compress_ab is sent only when CollectManager has a config for
        // "video_compression_switch"; its toString() output is the value sent.
        AbTestListMode.DataBean.ExpsBean videoCompressSwitch = CollectManager.getAbConfig2("video_compression_switch");
        if (videoCompressSwitch != null) {
            addParams("android_compress_ab", videoCompressSwitch.toString());
        }
        addParams("upload_id", uploadId);
        addParams("qetag", qetag);
    }
}
