package app.net.video.api.request;

import api.ApiHost;

import app.account.UserSession;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.lanvabex.lib.video.bean.VideoUrlBean;

/**
 * Asks for the address of the "how to make a video" help video: POST /v1/video/help.
 */
public final class PostRequest extends JSONHttpTask<VideoUrlBean> {
    public PostRequest(NetCallback<VideoUrlBean> callback) {
        super(ApiHost.baseUrl + "/v1/video/help", callback);
        addParams("token", UserSession.getToken());
    }
}
