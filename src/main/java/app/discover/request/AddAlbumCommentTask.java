/*
 * Builds a JSON request to the reportAdd path with an album id, a comment text, a type code and
 * the current session's mid, and hands the parsed NetResultBase to the callback.
 */
package app.discover.request;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import app.account.UserSession;
import app.api.ApiConstants;

public final class AddAlbumCommentTask extends JSONHttpTask<NetResultBase> {
  public AddAlbumCommentTask(int type, long albumId, NetCallback callback, String text) {
    super(ApiConstants.ApiPaths.reportAdd, callback);
    addParams("album_id", albumId);
    addParams("comment", text);
    addParams("type", type);
    addParams("mid", UserSession.getMid());
  }
}
