/*
 * Holds a rule block as a String type, a ConfigBean with the strings click_button and
 * explain_color, and an InfoBean with one explain string. Values pass through setters and getters
 * unchanged, and config and info stay null until set.
 */
package cn.garbevel.lanvabex.activity.bean;

import java.io.Serializable;

/**
 * Overrides the type accessors of ActDetailItemBase, so calls made through a base reference read
 * and write the type field declared here.
 */
public class RuleBean extends ActDetailItemBase implements Serializable {
    private String type;
    private ConfigBean config;
    private InfoBean info;

    public ConfigBean getConfig() {
        return config;
    }

    public InfoBean getInfo() {
        return info;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public static class ConfigBean implements Serializable {
        private String click_button;
        private String explain_color;

        public String getClick_button() {
            return click_button;
        }

        public String getExplain_color() {
            return explain_color;
        }

        public void setClick_button(String click_button) {
            this.click_button = click_button;
        }

        public void setExplain_color(String explain_color) {
            this.explain_color = explain_color;
        }
    }

    /**
     * explain is returned as stored; no formatting or length check happens here.
     */
    public static class InfoBean implements Serializable {
        private String explain;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }
}
