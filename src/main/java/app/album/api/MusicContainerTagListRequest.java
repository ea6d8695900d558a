/*
 * Builds a request for the full music tag list; its only parameter is token, filled from
 * UserRouter.getUserMobile when the request is constructed.
 */
package app.album.api;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.MusicContainerTagListBean;
import app.endpoints.ApiEndpoints;
import app.user.UserRouter;

public final class MusicContainerTagListRequest extends JSONHttpTask<MusicContainerTagListBean> {
    public MusicContainerTagListRequest(NetCallback<MusicContainerTagListBean> callback) {
        super(ApiEndpoints.UrlPaths.musicTagAllUrl, callback);
        addParams("token", UserRouter.getUserMobile());
    }
}
