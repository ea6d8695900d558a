/*
 * Builds a request that adds an album to a public subject or removes it from one, sending
 * album_id, id and subject_id.
 */
package app.album.api;

import cn.garbevel.common.bean.album.PublicBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import app.endpoints.ApiEndpoints;

public final class PublicAlbumSubjectRequest extends JSONHttpTask<PublicBean> {
    public PublicAlbumSubjectRequest(int subject, boolean isAdd, long id, long albumId, NetCallback<PublicBean> callback) {
        // An isAdd of true selects publicSubjectAddUrl, and false selects publicSubjectRemoveUrl.
        super(isAdd ? ApiEndpoints.UrlPaths.publicSubjectAddUrl : ApiEndpoints.UrlPaths.publicSubjectRemoveUrl, callback);
        addParams("album_id", albumId);
        addParams("id", id);
        addParams("subject_id", subject);
    }
}
