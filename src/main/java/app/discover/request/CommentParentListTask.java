/*
 * Requests one page of top-level comments from profileCommonComments for an album and owner mid,
 * with limit fixed at 20 and an optional time cursor.
 */
package app.discover.request;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;

import app.api.ApiConstants;

public final class CommentParentListTask extends JSONHttpTask<CommentParentBean> {

  public CommentParentListTask(long albumId, long profileMid, long nextTime, NetCallback<CommentParentBean> callback) {
    super(ApiConstants.ApiPaths.profileCommonComments, callback);
    addParams("id", albumId);
    addParams("profile_mid", profileMid);
    addParams("limit", 20);
    // start_t is sent only when positive, so 0 leaves it out.
    if (nextTime > 0) {
      addParams("start_t", nextTime);
    }
  }
}
