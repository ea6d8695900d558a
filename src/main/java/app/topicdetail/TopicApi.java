/*
 * Sends the topic-detail and topic-album requests by POST and turns each reply into exactly one
 * listener call. A reply the server marks successful gives onSuccess with the bean's data.
 * Otherwise onError gets the server's message or the transport error's message.
 */
package app.topicdetail;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.topic.bean.TopicBean;
import cn.garbevel.topic.bean.TopicFeedBean;

/**
 * Posts the topic requests and hands the listener the reply's data, or its message on failure.
 */
public final class TopicApi {

    public static void loadTopicDetail(String topicId, final RequestListener2 listener) {
        new TopicDetailRequest(topicId, new NetCallback<TopicBean>() {
            @Override
            public void onSuccess(TopicBean bean) {
                // A reply that arrived over HTTP can still be a failed one, and isSuccess decides
                // which listener method gets it.
                if (bean.isSuccess()) {
                    listener.onSuccess(bean.getData());
                } else {
                    listener.onError(bean.getMsg());
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                listener.onError(error.getMessage());
            }
        }).runPost();
    }

    /**
     * score is the page cursor, passed straight to TopicAlbumsRequest, which adds the fixed limit
     * of 20 items.
     */
    public static void loadTopicItems(String topicId, long score, final RequestListener2 listener) {
        new TopicAlbumsRequest(topicId, score, new NetCallback<TopicFeedBean>() {
            @Override
            public void onSuccess(TopicFeedBean bean) {
                if (bean.isSuccess()) {
                    listener.onSuccess(bean.getData());
                } else {
                    listener.onError(bean.getMsg());
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                listener.onError(error.getMessage());
            }
        }).runPost();
    }
}
