/*
 * Builds a request that posts the whole draft data to the draft-calculate-du endpoint, expecting a
 * ComputerDuBean; it is constructed with a null callback.
 */
package app.album.api;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.ComputerDuBean;
import app.endpoints.ApiEndpoints;

public final class ComputerDuRequest extends JSONHttpTask<ComputerDuBean> {
    public ComputerDuRequest(FetchDraftData.DraftData draftData) {
        super(ApiEndpoints.UrlPaths.draftCalculateDuUrl, null);
        addParams("data", draftData);
    }
}
