/*
 * Builds a request to the music-collect endpoint that sends a record id, the music's qid and its
 * name, expecting a MusicCollectBean result.
 */
package app.album.api;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.MusicCollectBean;
import app.endpoints.ApiEndpoints;

public final class MusicNameRequest extends JSONHttpTask<MusicCollectBean> {
    public MusicNameRequest(long id, long musicQid, String musicName, NetCallback<MusicCollectBean> callback) {
        super(ApiEndpoints.UrlPaths.musicCollectUrl, callback);
        addParams("id", id);
        addParams("music_qid", musicQid);
        addParams("music_name", musicName);
    }
}
