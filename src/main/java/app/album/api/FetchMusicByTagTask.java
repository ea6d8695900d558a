/*
 * Builds a JSON request for music under one tag, paged from startId with a limit of 20, asking for
 * tags back and sending the UserRouter mobile value as token.
 */
package app.album.api;

import app.endpoints.ApiEndpoints;
import app.user.UserRouter;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.MusicResultBean;

public final class FetchMusicByTagTask extends JSONHttpTask<MusicResultBean> {
    public FetchMusicByTagTask(String tagId, String startId, NetCallback<MusicResultBean> callback) {
        super(ApiEndpoints.UrlPaths.musicByTagIdUrl, callback);
        addParams("start_id", startId);
        addParams("tag_id", tagId);
        addParams("return_tags", Boolean.valueOf(true));
        addParams("token", UserRouter.getUserMobile());
        addParams("limit", 20);
    }
}
