/*
 * Builds a request that saves a draft by sending the whole DraftData object as the data parameter,
 * expecting a SaveDraftBean result.
 */
package app.album.api;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.SaveDraftBean;
import app.endpoints.ApiEndpoints;

public final class SaveDraftRequest extends JSONHttpTask<SaveDraftBean> {
    public SaveDraftRequest(FetchDraftData.DraftData draftData, NetCallback callback) {
        super(ApiEndpoints.UrlPaths.draftSaveUrl, callback);
        addParams("data", draftData);
    }
}
