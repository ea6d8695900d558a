/*
 * Builds a JSON HTTP task that adds or removes a comment praise. The praise flag picks the
 * endpoint, and the comment id plus the profile mid and cid go as parameters.
 */
package app.discover.request;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.PraiseBean;

public final class PraiseRequest extends JSONHttpTask<PraiseBean> {
    public PraiseRequest(String pageName, boolean praise, long id, long profileMid, long profileCid, NetCallback netCallback) {
        super(praise ? ApiConstants.ApiPaths.addCommentPraise : ApiConstants.ApiPaths.delCommentPraise, netCallback);
        addParams("id", Long.valueOf(id));
        addParams("profile_mid", Long.valueOf(profileMid));
        addParams("profile_cid", Long.valueOf(profileCid));
        // The page name comes from the caller rather than being fixed here.
        addPageParams(pageName);
    }
}
