/*
 * Builds a JSON request to the addComment path and parses the reply as AddCommentBean. The
 * constructor fills every parameter, including page-statistics fields for the given page name.
 */
package app.discover.request;

import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import app.api.ApiConstants;

public final class AddProfileCommentTask extends JSONHttpTask<AddCommentBean> {
    public AddProfileCommentTask(long id, boolean isIntoProfile, long productAuthorId, long toProfileCid,
                                 String text, @PageConfig.Page String statisPageName, NetCallback<AddCommentBean> callback) {
        super(ApiConstants.ApiPaths.addComment, callback);
        addParams("id", id);
        addParams("is_into_profile", isIntoProfile);
        addParams("product_author", productAuthorId);
        // A reply target is added only when the cid is positive, so zero or a negative value
        // leaves the to_profile_cid key out of the request entirely.
        if (toProfileCid > 0) {
            addParams("to_profile_cid", toProfileCid);
        }
        addParams("txt", text);
        addPageParams(statisPageName);
    }

}
