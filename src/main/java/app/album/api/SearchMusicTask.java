/*
 * Builds a JSON request that searches music by name for a keyword, paged by offset with a fixed
 * limit of 20.
 */
package app.album.api;

import app.endpoints.ApiEndpoints;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.MusicResultBean;

public final class SearchMusicTask extends JSONHttpTask<MusicResultBean> {
    public SearchMusicTask(String keyword, int offset, NetCallback<MusicResultBean> callback) {
        super(ApiEndpoints.UrlPaths.musicByNameUrl, callback);
        addParams("offset", offset);
        addParams("txt", keyword);
        addParams("limit", 20);
    }
}
