/*
 * Fetches hot topic lists through HotTopicApi, either by album id or by keyword, and passes each
 * outcome to the TopicCallback given at construction. Both loaders handle the response the same
 * way. An error passes its message to onLoadFailed. A success is cast to HotTopicListBean and
 * handed to onHotTopicsLoaded. Each handler checks the stored callback for null first, so a null
 * callback makes both requests silent.
 */
package topic.presenter;

import app.hottopic.HotTopicApi;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.topic.bean.HotTopicListBean;
import topic2.TopicCallback;

public final class HotTopicPresenter {
    /**
     * Read when each response arrives rather than when the request starts; nothing here reassigns
     * it after construction.
     */
    private TopicCallback presenter;

    public HotTopicPresenter(TopicCallback callback) {
        this.presenter = callback;
    }

    public final void loadHotTopic(long albumId) {
        HotTopicApi.loadHotTopics(albumId, new RequestListener2() {
            @Override
            public final void onError(String str) {
                if (HotTopicPresenter.this.presenter != null) {
                    HotTopicPresenter.this.presenter.onLoadFailed(str);
                }
            }

            @Override
            public final void onSuccess(Object data) {
                // The cast runs before the callback check, and a null response reaches
                // onHotTopicsLoaded as null.
                HotTopicListBean hotTopicListBean = (HotTopicListBean) data;
                if (HotTopicPresenter.this.presenter != null) {
                    HotTopicPresenter.this.presenter.onHotTopicsLoaded(hotTopicListBean);
                }
            }
        });
    }

    public final void loadHotTopicByKeyword(String keyword) {
        // Handles responses the same way as loadHotTopic; only the API call and its key argument
        // differ.
        HotTopicApi.loadHotTopicsById(keyword, new RequestListener2() {
            @Override
            public final void onError(String str) {
                if (HotTopicPresenter.this.presenter != null) {
                    HotTopicPresenter.this.presenter.onLoadFailed(str);
                }
            }

            @Override
            public final void onSuccess(Object data) {
                HotTopicListBean hotTopicListBean = (HotTopicListBean) data;
                if (HotTopicPresenter.this.presenter != null) {
                    HotTopicPresenter.this.presenter.onHotTopicsLoaded(hotTopicListBean);
                }
            }
        });
    }
}
