/*
 * Builds a request that sends a draft's music entries to the music copy-to-me endpoint as the
 * musics parameter, expecting a CopyToMeBean result.
 */
package app.album.api;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.CopyToMeBean;
import app.endpoints.ApiEndpoints;

import java.util.List;

public final class MusicsCopyRequest extends JSONHttpTask<CopyToMeBean> {
    public MusicsCopyRequest(List<FetchDraftData.DraftData.MusicsBean> musics, NetCallback<CopyToMeBean> callback) {
        super(ApiEndpoints.UrlPaths.musicCpToMeUrl, callback);
        addParams("musics", musics);
    }
}
