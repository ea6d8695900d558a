package app.topicdetail;

import app.account.UserSession;
import app.subject.urls.SubjectDetailUrls;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.topic.bean.TopicFeedBean;

/**
 * TopicApi's request for one page of a topic's albums from the cursor score (-1 for the first
 * page).
 */
public final class TopicAlbumsRequest extends JSONHttpTask<TopicFeedBean> {
    public TopicAlbumsRequest(String topicId, long score, NetCallback<TopicFeedBean> callback) {
        super(SubjectDetailUrls.SubjectDetailEndpoints.albumsUrl, callback);
        addParams("token", UserSession.getToken());
        addParams("subject_id", topicId);
        addParams("score", score);
        addParams("limit", 20);
    }
}
