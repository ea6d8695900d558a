/*
 * Builds a client error log entry for an album in which only albumId, errMsg and level vary; url,
 * req_param and resp are sent empty and http_status as "0".
 */
package app.album.api;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.StringHttpTask;
import app.endpoints.ApiEndpoints;

public final class ReportErrorRequest extends StringHttpTask {
    public ReportErrorRequest(String albumId, String level, String errMsg, NetCallback callback) {
        super(ApiEndpoints.UrlPaths.clientLogWriteUrl, callback);
        addParams("albumId", albumId);
        addParams("url", "");
        addParams("req_param", "");
        addParams("resp", "");
        addParams("http_status", String.valueOf(0));
        addParams("client_error", errMsg);
        addParams("error_level", level);
    }
}
