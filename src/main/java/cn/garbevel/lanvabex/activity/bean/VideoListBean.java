package cn.garbevel.lanvabex.activity.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

/**
 * A page of campaign albums (latest list or album ranking), with the next page's cursor and the
 * ranking's tip.
 */
public class VideoListBean extends NetResultBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<VideoBean> list;
        private long next_t;
        private String tip;

        public List<VideoBean> getList() {
            return list;
        }

        public long getNext_t() {
            return next_t;
        }

        public String getTip() {
            return tip;
        }
    }
}
