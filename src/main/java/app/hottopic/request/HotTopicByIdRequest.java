/*
 * Builds the topic search request, which posts the session token and keyword to the subject search
 * URL and hands the HotTopicListBean reply to the callback.
 */
package app.hottopic.request;

import app.account.UserSession;
import app.subject.urls.SubjectListUrls;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.topic.bean.HotTopicListBean;

/**
 * HotTopicApi's request for the topics whose name matches the keyword.
 */
public final class HotTopicByIdRequest extends JSONHttpTask<HotTopicListBean> {
    public HotTopicByIdRequest(String keyword, NetCallback<HotTopicListBean> callback) {
        super(SubjectListUrls.SubjectListEndpoints.searchUrl, callback);
        // The token is read when the request is built, so a login after that does not change it.
        addParams("token", UserSession.getToken());
        addParams("keyword", keyword);
    }
}
