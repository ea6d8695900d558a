package cn.garbevel.topic.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

/**
 * The reply of the hot-topic list and of the topic search; next_t is the cursor of the next page.
 */
public class HotTopicListBean extends NetResultBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TopicListBean> list;
        private long next_t;

        public List<TopicListBean> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }
    }
}
