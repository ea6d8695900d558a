/*
 * Holds the newcomer-guide reply: data.list gives, for each video, its title, cover image url and
 * video url. The class has getters only, so callers read it and never change it.
 */
package cn.garbevel.lanvabex.activity.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.List;

/**
 * The newcomer tutorial of a campaign, a list of videos with their cover and title.
 */
public class GuideNewcomerBean extends NetResultBase {
    /**
     * getData returns null while this field is unset, and getList does the same for list, so
     * callers check both before they iterate.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            /**
             * The cover image url, next to v_url, the video url.
             */
            private String pic_url;
            private String v_url;

            public String getTitle() {
                return title;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getV_url() {
                return v_url;
            }
        }
    }
}
