/*
 * Fetches a single comment's info by cid from oneProfileCommentInfo. The album id is sent under
 * the profile_id key, not under id as in the list tasks.
 */
package app.discover.request;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;

import app.api.ApiConstants;

public final class CommentParentByCidTask extends JSONHttpTask<CommentParentBean> {
  public CommentParentByCidTask(long cid, long albumId, long profileMid, NetCallback<CommentParentBean> callback) {
    super(ApiConstants.ApiPaths.oneProfileCommentInfo, callback);
    addParams("profile_id", albumId);
    addParams("profile_mid", profileMid);
    addParams("cid", cid);
  }
}
