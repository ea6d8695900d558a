/*
 * Builds a single-album request that sends album_id to the albumAbandonChangeUrl endpoint and
 * expects a NetResultWrap around an album list entry as its result.
 */
package app.album.api;

import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import app.endpoints.ApiEndpoints;

public final class AlbumListRequest extends JSONHttpTask<NetResultWrap<AlbumBean.DataBean.ListBean>> {
    public AlbumListRequest(long albumId, NetCallback<NetResultWrap<AlbumBean.DataBean.ListBean>> callback) {
        super(ApiEndpoints.UrlPaths.albumAbandonChangeUrl, callback);
        addParams("album_id", albumId);
    }
}
