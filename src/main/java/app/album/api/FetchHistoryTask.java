/*
 * Builds a JSON request for draft histories with a "400x400" query string, adding id and start_id
 * only when they are given.
 */
package app.album.api;

import android.text.TextUtils;

import app.endpoints.ApiEndpoints;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.HistoryRecordBean;

public final class FetchHistoryTask extends JSONHttpTask<HistoryRecordBean> {
    public FetchHistoryTask(String id, String startId, NetCallback<HistoryRecordBean> callback) {
        super(ApiEndpoints.UrlPaths.draftHistoriesUrl, callback);
        addParams("qs", QSUtils.getQS("400x400"));
        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out of
        // the request instead of sending it blank.
        if (!TextUtils.isEmpty(id)) {
            addParams("id", id);
        }
        if (!TextUtils.isEmpty(startId)) {
            addParams("start_id", startId);
        }
    }
}
