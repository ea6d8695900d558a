package cn.lanvabex.lib.voice.request;

import api.ApiHost;

import app.account.UserSession;

import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.lanvabex.lib.voice.bean.PublishVoiceBean;

/**
 * Publishes an uploaded voice-over: POST /v1/voice/publish with the uploaded resource, its cover
 * (id and type), title, story and privacy.
 */
public final class PublishVoiceRequest extends JSONHttpTask<PublishVoiceBean> {
    public PublishVoiceRequest(String resourceId, long coverId, String title, int coverType, String story,
                               boolean isPublic, NetCallback<PublishVoiceBean> callback) {
        super(ApiHost.baseUrl + "/v1/voice/publish", callback);
        addParams("token", UserSession.getToken());
        addParams("resource_id", resourceId);
        addParams("cover_id", coverId);
        addParams("cover_type", coverType);
        addParams("title", title);
        addParams("story", story);
        addParams("is_public", isPublic ? 1 : 0);
    }
}
