/*
 * Requests the profileHotComments path for an album and its owner mid and parses the reply as
 * CommentParentBean; no limit or cursor is sent.
 */
package app.discover.request;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;

import app.api.ApiConstants;

public final class CommentParentTask extends JSONHttpTask<CommentParentBean> {
  public CommentParentTask(long albumId, long profileMid, NetCallback<CommentParentBean> callback) {
    super(ApiConstants.ApiPaths.profileHotComments, callback);
    addParams("id", albumId);
    addParams("profile_mid", profileMid);
  }
}
