package app.hottopic.request;

import app.account.UserSession;
import app.subject.urls.SubjectListUrls;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.topic.bean.HotTopicListBean;

/**
 * HotTopicApi's request for one page of hot topics from the cursor startT (0 for the first page).
 */
public final class HotTopicListRequest extends JSONHttpTask<HotTopicListBean> {
    public HotTopicListRequest(long startT, NetCallback<HotTopicListBean> callback) {
        super(SubjectListUrls.SubjectListEndpoints.hotListUrl, callback);
        addParams("token", UserSession.getToken());
        addParams("start_t", startT);
    }
}
