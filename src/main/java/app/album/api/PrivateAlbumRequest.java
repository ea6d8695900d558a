/*
 * Builds a parameterless request to the private-album endpoint, expecting an
 * AlbumPrivateResultBean result.
 */
package app.album.api;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.AlbumPrivateResultBean;
import app.endpoints.ApiEndpoints;

public final class PrivateAlbumRequest extends JSONHttpTask<AlbumPrivateResultBean> {
    public PrivateAlbumRequest(NetCallback<AlbumPrivateResultBean> callback) {
        super(ApiEndpoints.UrlPaths.privateAlbumUrl, callback);
    }
}
