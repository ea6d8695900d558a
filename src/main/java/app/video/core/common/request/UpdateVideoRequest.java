package app.video.core.common.request;

import api.ApiHost;

import app.account.UserSession;

import cn.garbevel.common.bean.video.PublishBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/**
 * Changes a published short video: POST /v1/video/update with its album id and the new cover
 * (0 keeps the cover), title, story, privacy and topic.
 */
public final class UpdateVideoRequest extends JSONHttpTask<PublishBean> {
    public UpdateVideoRequest(long albumId, long coverId, String title, String story, boolean isPublic,
                              String topicId, NetCallback<PublishBean> callback) {
        super(ApiHost.baseUrl + "/v1/video/update", callback);
        addParams("token", UserSession.getToken());
        addParams("album_id", albumId);
        addParams("cover_id", coverId);
        addParams("title", title);
        addParams("story", story);
        addParams("is_public", isPublic ? 1 : 0);
        addParams("topic_id", topicId);
    }
}
