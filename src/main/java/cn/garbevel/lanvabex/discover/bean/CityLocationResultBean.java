/*
 * A read-only reply holder: each field has a getter and none has a setter, and data carries the
 * city's tag id, title and topic id.
 */
package cn.garbevel.lanvabex.discover.bean;

import cn.garbevel.common.base.NetResultBase;

/** Reply of /v1/profile/topic_by_ip and /v1/profile/update_region: the city the feed is set to. */
public class CityLocationResultBean extends NetResultBase {

    private String msg;
    private String detail;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public String getDetail() {
        return detail;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The city entry itself; its int ids read 0 and title reads null when they are not set.
     */
    public static class DataBean {
        private int tag_id;
        private String title;
        private int topic_id;

        public int getTag_id() {
            return tag_id;
        }

        public String getTitle() {
            return title;
        }

        public int getTopic_id() {
            return topic_id;
        }
    }
}
