/*
 * Builds a JSON request for music search suggestions on a keyword, limited to 20 results and
 * sending the UserRouter mobile value as token.
 */
package app.album.api;

import app.endpoints.ApiEndpoints;
import app.user.UserRouter;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.MusicSuggestResultBean;

public final class FetchMusicSuggestTask extends JSONHttpTask<MusicSuggestResultBean> {
    public FetchMusicSuggestTask(String keyword, NetCallback<MusicSuggestResultBean> callback) {
        super(ApiEndpoints.UrlPaths.musicSearchSuggestUrl, callback);
        addParams("txt", keyword);
        addParams("token", UserRouter.getUserMobile());
        addParams("limit", 20);
    }
}
