/*
 * Builds the topic-info task from the subject info URL, sending the session token and the topic id
 * as subject_id; TopicApi attaches the callback and posts it.
 */
package app.topicdetail;

import app.account.UserSession;
import app.subject.urls.SubjectDetailUrls;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.topic.bean.TopicBean;

/**
 * TopicApi's request for a topic's name, introduction, picture and share info.
 */
public final class TopicDetailRequest extends JSONHttpTask<TopicBean> {
    public TopicDetailRequest(String topicId, NetCallback<TopicBean> callback) {
        super(SubjectDetailUrls.SubjectDetailEndpoints.infoUrl, callback);
        addParams("token", UserSession.getToken());
        addParams("subject_id", topicId);
    }
}
