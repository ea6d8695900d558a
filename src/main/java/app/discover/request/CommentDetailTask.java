/*
 * Requests the commentByProductId path for a comment cid and owner mid with a fixed limit of 20;
 * start_t is always sent, even when it is zero or negative.
 */
package app.discover.request;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;

import app.api.ApiConstants;

public final class CommentDetailTask extends JSONHttpTask<CommentDeatilBean> {
    public CommentDetailTask(long profileCid, long profileMid, long nextTime, NetCallback<CommentDeatilBean> callback) {
        super(ApiConstants.ApiPaths.commentByProductId, callback);
        addParams("id", profileCid);
        addParams("profile_mid", profileMid);
        addParams("limit", 20);
        addParams("start_t", nextTime);
    }
}
