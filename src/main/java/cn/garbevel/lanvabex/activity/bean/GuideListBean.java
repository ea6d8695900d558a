/*
 * Holds one activity guide entry made of four strings, direction, pic_url, title and v_url, and
 * implements Serializable so it can be passed as a whole object.
 */
package cn.garbevel.lanvabex.activity.bean;

import java.io.Serializable;

/**
 * class desc: 活动指引
 */
public class GuideListBean implements Serializable  {

    private String direction;
    private String pic_url;
    private String title;
    private String v_url;

    public String getDirection() {
        return direction;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getTitle() {
        return title;
    }

    public String getV_url() {
        return v_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }
}
