/*
 * Holds banner data in two groups: a stream_banner list whose entries each pair a banner_list with
 * an index, and a flat top_banner list, alongside two client-side counters. cacheTimeStamp and
 * streamBannershowTimes do not appear in the sample data comment; they are initialised when the
 * object is constructed and otherwise change only through their setters.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

public class DiscoverBannerBean extends NetResultBase {

    /**
     * Field initialisers run inside the constructor, so a new instance records the wall-clock
     * milliseconds at which it was built until setCacheTimeStamp overwrites that value.
     */
    private long cacheTimeStamp = System.currentTimeMillis();
    /**
     * Starts at 0 for every new instance; nothing in this class increments it, so callers read it,
     * add to it and write it back through the setter.
     */
    private int streamBannershowTimes = 0;
    /**
     * data : {"stream_banner":[{"banner_list":[{"app_ver":"","exhibition_time":5,"order":0},{"app_ver":"","exhibition_time":5,"order":1},{"app_ver":"","exhibition_time":5,"order":2},{"app_ver":"","exhibition_time":5,"order":3}],"index":2}],"top_banner":[{"app_ver":"","exhibition_time":5,"order":0},{"app_ver":"","exhibition_time":5,"order":1},{"app_ver":"","exhibition_time":5,"order":2},{"app_ver":"","exhibition_time":5,"order":3}]}
     */

    private DataBean data;

    public long getCacheTimeStamp() {
        return cacheTimeStamp;
    }

    public void setCacheTimeStamp(long cacheTimeStamp) {
        this.cacheTimeStamp = cacheTimeStamp;
    }

    public int getStreamBannershowTimes() {
        return streamBannershowTimes;
    }

    public void setStreamBannershowTimes(int streamBannershowTimes) {
        this.streamBannershowTimes = streamBannershowTimes;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        private List<StreamBannerBean> stream_banner;
        private List<BannerBean> top_banner;

        public List<StreamBannerBean> getStream_banner() {
            return stream_banner;
        }

        public void setStream_banner(List<StreamBannerBean> stream_banner) {
            this.stream_banner = stream_banner;
        }

        public List<BannerBean> getTop_banner() {
            return top_banner;
        }

        public void setTop_banner(List<BannerBean> top_banner) {
            this.top_banner = top_banner;
        }

        public static class StreamBannerBean implements Serializable {
            /**
             * banner_list : [{"app_ver":"","exhibition_time":5,"order":0},{"app_ver":"","exhibition_time":5,"order":1},{"app_ver":"","exhibition_time":5,"order":2},{"app_ver":"","exhibition_time":5,"order":3}]
             * index : 2
             */

            private List<BannerBean> banner_list;
            /**
             * Paired with banner_list; in the sample data above it is 2 beside a four-entry list.
             */
            private int index;

            public List<BannerBean> getBanner_list() {
                return banner_list;
            }

            public void setBanner_list(List<BannerBean> banner_list) {
                this.banner_list = banner_list;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

        }
    }
}
