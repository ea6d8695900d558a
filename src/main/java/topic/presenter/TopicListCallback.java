/*
 * Handles the topic item list response for TopicDetailPresenter. It shows either the items or an
 * empty state on the presenter's view, cast to TopicDetailActivity.
 */
package topic.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.topic.bean.TopicItemBean;
import cn.garbevel.topic.view.TopicDetailActivity;

final class TopicListCallback implements RequestListener2 {
    final TopicDetailPresenter presenter;

    TopicListCallback(TopicDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(String str) {
        ((TopicDetailActivity) this.presenter.view).showEmptyState();
    }

    @Override
    public final void onSuccess(Object topicItemBean) {
        TopicItemBean data = (TopicItemBean) topicItemBean;
        // A null or empty list ends the same way as a failed request, by showing the empty state.
        if (data.getList() == null || data.getList().size() <= 0) {
            ((TopicDetailActivity) this.presenter.view).showEmptyState();
        } else {
            ((TopicDetailActivity) this.presenter.view).showItems(data);
        }
    }
}
