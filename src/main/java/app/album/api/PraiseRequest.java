/*
 * Builds a request that adds or removes a praise on an album, sending the album id and profile_mid
 * along with page params named publicAlbumList.
 */
package app.album.api;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.PraiseBean;
import app.endpoints.ApiEndpoints;

public final class PraiseRequest extends JSONHttpTask<PraiseBean> {
    public PraiseRequest(boolean isCollect, long id, long profileMid, NetCallback callback) {
        // A true isCollect picks praiseAddAlbumUrl, and false picks praiseDelAlbumUrl.
        super(isCollect ? ApiEndpoints.UrlPaths.praiseAddAlbumUrl : ApiEndpoints.UrlPaths.praiseDelAlbumUrl, callback);
        addParams("id", id);
        addParams("profile_mid", profileMid);
        addPageParams("publicAlbumList");
    }
}
