/*
 * Builds a request to the music cancel-collect endpoint with a list of collect ids, adding under
 * the token key whatever UserRouter.getUserMobile returns.
 */
package app.album.api;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.MusicCollectDelResultBean;
import app.endpoints.ApiEndpoints;
import app.user.UserRouter;

import java.util.ArrayList;

public final class MusicCollectDeleteRequest extends JSONHttpTask<MusicCollectDelResultBean> {
    public MusicCollectDeleteRequest(ArrayList collectIds, NetCallback callback) {
        super(ApiEndpoints.UrlPaths.musicCancelCollectUrl, callback);
        addParams("token", UserRouter.getUserMobile());
        addParams("ids", collectIds);
    }
}
