/*
 * Fetches one page of second-level comments from the profileSecondComments path for an album and a
 * parent comment, paging by a time cursor.
 */
package app.discover.request;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.CommentChildBean;

import app.api.ApiConstants;

public final class CommentChildListTask extends JSONHttpTask<CommentChildBean> {
	public CommentChildListTask(long albumId, long profileMid, long profileCid, int limit, long nextTime, NetCallback<CommentChildBean> callback) {
		super(ApiConstants.ApiPaths.profileSecondComments, callback);
    // The album id goes under the id key and the parent comment cid under profile_id.
    addParams("id", albumId);
    addParams("profile_id", profileCid);
		addParams("profile_mid", profileMid);

		addParams("limit", limit);
		// A cursor of 0 or less omits start_t from the request.
		if (nextTime > 0) {
			addParams("start_t", nextTime);
		}
	}
}
