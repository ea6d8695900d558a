package video.editor.app.core.request;

import api.ApiHost;

import app.account.UserSession;

import cn.garbevel.common.bean.video.PublishBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/**
 * Publishes an uploaded short video as a work: POST /v1/video/publish with the uploaded video's
 * resource id, its cover, title, story, privacy and topic.
 */
public final class PublishRequest extends JSONHttpTask<PublishBean> {
    public PublishRequest(String topicId, String resourceId, long coverId, String title, int coverType,
                          String story, boolean isPublic, NetCallback<PublishBean> callback) {
        super(ApiHost.baseUrl + "/v1/video/publish", callback);
        addParams("token", UserSession.getToken());
        addParams("resource_id", resourceId);
        addParams("cover_id", coverId);
        addParams("cover_type", coverType);
        addParams("title", title);
        addParams("story", story);
        addParams("is_public", isPublic ? 1 : 0);
        addParams("topic_id", topicId);
    }
}
