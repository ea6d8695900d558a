/*
 * Builds a request that sends one music_qid to the endpoint held in musicCancelCollectUrl,
 * expecting a MusicCollectBean result.
 */
package app.album.api;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.MusicCollectBean;
import app.endpoints.ApiEndpoints;

public final class MusicCollectRequest extends JSONHttpTask<MusicCollectBean> {
    public MusicCollectRequest(long musicQid, NetCallback<MusicCollectBean> callback) {
        super(ApiEndpoints.UrlPaths.musicCancelCollectUrl, callback);
        addParams("music_qid", musicQid);
    }
}
