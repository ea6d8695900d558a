/*
 * Sends a comment id, author id and profile cid to the delComment path, tagged with the page name
 * dynamicSharePage, and parses the reply as AddCommentBean.
 */
package app.discover.request;

import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import app.api.ApiConstants;

public final class ShareCommentTask extends JSONHttpTask<AddCommentBean> {
	public ShareCommentTask(long id, long productAuthorId, long profileCid, NetCallback callback) {
		super(ApiConstants.ApiPaths.delComment, callback);
		addParams("id", id);
		addParams("product_author", productAuthorId);
		addParams("profile_cid", profileCid);
		addPageParams("dynamicSharePage");
	}

}
