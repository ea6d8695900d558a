/*
 * Result object that extends NetResultBase and carries banner data in two lists: top banners, and
 * stream banner entries that each hold their own banner list and an int index. The constructor
 * records the current wall-clock time in milliseconds and sets a show counter to zero; setters can
 * overwrite both later. The nested DataBean and StreamBannerBean both implement Serializable.
 */
package cn.lanvabex.lib.live.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

public class LiveBannerBean extends NetResultBase implements Serializable {
    private long cacheTimeStamp;
    private DataBean data;
    private int streamBannershowTimes;

    public LiveBannerBean() {
        // currentTimeMillis gives epoch milliseconds, so subtracting this from a later reading
        // gives the object's age; a difference of 60000 means one minute. Java deserialization
        // does not run this constructor, so a restored object keeps its saved timestamp.
        this.cacheTimeStamp = System.currentTimeMillis();
        // Already 0 by default for an int; the assignment makes the starting count explicit.
        this.streamBannershowTimes = 0;
    }

    public long getCacheTimeStamp() {
        return this.cacheTimeStamp;
    }

    public DataBean getData() {
        return this.data;
    }

    public int getStreamBannershowTimes() {
        return this.streamBannershowTimes;
    }

    public void setCacheTimeStamp(long cacheTimeStamp) {
        this.cacheTimeStamp = cacheTimeStamp;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStreamBannershowTimes(int streamBannershowTimes) {
        this.streamBannershowTimes = streamBannershowTimes;
    }

    public static class DataBean implements Serializable {
        /**
         * Either list stays null until its setter is called, so callers reading them must handle
         * null as well as empty.
         */
        private List<StreamBannerBean> stream_banner;
        private List<BannerBean> top_banner;

        public List<StreamBannerBean> getStream_banner() {
            return this.stream_banner;
        }

        public List<BannerBean> getTop_banner() {
            return this.top_banner;
        }

        public void setStream_banner(List<StreamBannerBean> stream_banner) {
            this.stream_banner = stream_banner;
        }

        public void setTop_banner(List<BannerBean> top_banner) {
            this.top_banner = top_banner;
        }

        public static class StreamBannerBean implements Serializable {
            private List<BannerBean> banner_list;
            /**
             * Unset, index reads 0, the same as an explicit first position.
             */
            private int index;

            public List<BannerBean> getBanner_list() {
                return this.banner_list;
            }

            public int getIndex() {
                return this.index;
            }

            public void setBanner_list(List<BannerBean> banner_list) {
                this.banner_list = banner_list;
            }

            public void setIndex(int index) {
                this.index = index;
            }
        }
    }
}
