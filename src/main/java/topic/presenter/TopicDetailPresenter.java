/*
 * Loads a topic's item list and its detail through TopicApi and updates the view stored as an
 * OnRefreshListener. Item responses go to TopicListCallback, which reads this presenter's view
 * field. A detail response with data casts the view to TopicDetailActivity and calls
 * showTopicDetail, so those paths need the view to be a TopicDetailActivity.
 */
package topic.presenter;

import app.topicdetail.TopicApi;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.topic.bean.TopicDetailBean;
import cn.garbevel.topic.view.TopicDetailActivity;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class TopicDetailPresenter {
    /**
     * Package-visible so that TopicListCallback can reach it. It is declared as OnRefreshListener,
     * but it is cast to TopicDetailActivity before every screen update.
     */
    OnRefreshListener view;

    public TopicDetailPresenter(OnRefreshListener view) {
        this.view = view;
    }

    public final void loadTopic(long albumId, String requestUrl) {
        // requestUrl is passed before albumId, and a new TopicListCallback bound to this presenter
        // receives the result.
        TopicApi.loadTopicItems(requestUrl, albumId, new TopicListCallback(this));
    }

    public final void loadTopicDetail(String tagName) {
        TopicApi.loadTopicDetail(tagName, new RequestListener2() {
            @Override
            public final void onError(String error) {
                TopicDetailPresenter.this.view.getClass();
            }

            @Override
            public final void onSuccess(Object topicDetailRsp) {
                TopicDetailBean data = (TopicDetailBean) topicDetailRsp;
                TopicDetailPresenter access = TopicDetailPresenter.this;
                // A null detail body leads to no screen update.
                if (data != null) {
                    ((TopicDetailActivity) access.view).showTopicDetail(data);
                    return;
                }
                access.view.getClass();
            }
        });
    }
}
