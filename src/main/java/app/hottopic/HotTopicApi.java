/*
 * Static helpers that POST a hot-topic list request, keyed by a numeric id or by a string id, and
 * relay the outcome to a RequestListener2. A response reaches onSuccess only when it reports
 * success and has data; failures pass the error message to onError.
 */
package app.hottopic;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.topic.bean.HotTopicListBean;

import app.hottopic.request.HotTopicByIdRequest;
import app.hottopic.request.HotTopicListRequest;

public final class HotTopicApi {

  public static void loadHotTopics(long topicId,
      final RequestListener2<HotTopicListBean> listener) {
    new HotTopicListRequest(topicId, new NetCallback<HotTopicListBean>() {
      @Override
      public void onSuccess(HotTopicListBean t) {
        // A response that reports failure or has no data is dropped without calling the listener
        // at all.
        if (t.isSuccess() && t.getData() != null && listener != null) {
          listener.onSuccess(t);
        }
      }

      @Override
      public void onFailure(HttpTask mHttpTask, ErrorMessage mError) {
        if (listener != null) {
          listener.onError(mError.getMessage());
        }
      }
    }).runPost();
  }

  public static void loadHotTopicsById(String topicId,
      final RequestListener2<HotTopicListBean> listener) {
    // Same handling as loadHotTopics, only the request type and id type differ.
    new HotTopicByIdRequest(topicId, new NetCallback<HotTopicListBean>() {
      @Override
      public void onSuccess(HotTopicListBean t) {
        if (t.isSuccess() && t.getData() != null && listener != null) {
          listener.onSuccess(t);
        }
      }

      @Override
      public void onFailure(HttpTask mHttpTask, ErrorMessage mError) {
        if (listener != null) {
          listener.onError(mError.getMessage());
        }
      }
    }).runPost();
  }
}
