package topic2;

import cn.garbevel.topic.bean.HotTopicListBean;

/**
 * 话题请求回调
 *
 */
public interface TopicCallback {
    /**
     * 请求到热门话题
     *
     * @param hotTopicListBean 热门话题实体
     */
    void onHotTopicsLoaded(HotTopicListBean hotTopicListBean);

    /**
     * 请求热门话题失败
     *
     * @param error 错误信息
     */
    void onLoadFailed(String error);
}
