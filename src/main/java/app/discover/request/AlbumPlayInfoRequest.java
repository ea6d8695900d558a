/*
 * Builds a string-response HTTP task for the countPlay endpoint, sending the album's id and mid,
 * the play id, and fixed type and kind values as request parameters.
 */
package app.discover.request;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.StringHttpTask;

public final class AlbumPlayInfoRequest extends StringHttpTask {
    public AlbumPlayInfoRequest(long albumId, long albumMid, String playId, NetCallback<String> netCallback) {
        super(ApiConstants.ApiPaths.countPlay, netCallback);
        addParams("album_id", Long.valueOf(albumId));
        addParams("album_mid", Long.valueOf(albumMid));
        addParams("type", 6);
        addParams("kind", 2);
        addParams("play_id", playId);
    }
}
