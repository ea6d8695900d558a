/*
 * Builds a JSON request to the mine-music endpoint, paged by a caller-supplied offset with a fixed
 * limit of 20.
 */
package app.album.api;

import app.endpoints.ApiEndpoints;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.MusicResultBean;

public final class FetchMusicListTask extends JSONHttpTask<MusicResultBean> {
    public FetchMusicListTask(int offset, NetCallback<MusicResultBean> callback) {
        super(ApiEndpoints.UrlPaths.musicMineUrl, callback);
        addParams("offset", offset);
        addParams("limit", 20);
    }
}
