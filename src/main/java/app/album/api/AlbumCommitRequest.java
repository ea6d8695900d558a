/*
 * Builds the album commit request from an album id, a public flag, an optional subject and the
 * draft data, with a CommitAlbumBean result.
 */
package app.album.api;

import android.text.TextUtils;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.CommitAlbumBean;
import app.endpoints.ApiEndpoints;

public final class AlbumCommitRequest extends JSONHttpTask<CommitAlbumBean> {
    public AlbumCommitRequest(long albumId, int isPublic, String subjectId, FetchDraftData.DraftData draftData, NetCallback callback) {
        super(ApiEndpoints.UrlPaths.albumCommitUrl, callback);
        addParams("album_id", albumId);
        addParams("is_public", isPublic);
        // A null or empty subjectId leaves subject_id out of the request entirely.
        if (!TextUtils.isEmpty(subjectId)) {
            addParams("subject_id", subjectId);
        }
        addParams("data", draftData);
    }
}
