/*
 * Describes a banner item: an overridden type plus a config holding a name, a banner_url and two
 * link strings, app_href and mini_app_href. getType and setType override the supertype's
 * accessors, so callers using the base type read this class's own type field. Both this class and
 * ConfigBean implement Serializable.
 */
package cn.garbevel.lanvabex.activity.bean;

import java.io.Serializable;

public class BannerBean extends ActDetailItemBase implements Serializable {

    /**
     * Null unless set, so read the links only after checking it.
     */
    private ConfigBean config;
    private String type;

    public ConfigBean getConfig() {
        return config;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public static class ConfigBean implements Serializable {

        private String mini_app_href;
        private String name;
        private String banner_url;
        private String app_href;

        public String getApp_href() {
            return app_href;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public String getMini_app_href() {
            return mini_app_href;
        }

        public String getName() {
            return name;
        }

        public void setApp_href(String app_href) {
            this.app_href = app_href;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public void setMini_app_href(String mini_app_href) {
            this.mini_app_href = mini_app_href;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
