package cn.garbevel.topic.bean;

import java.io.Serializable;

/**
 * One topic in the hot list or in search results. It travels in an Intent extra, hence
 * Serializable.
 */
public class TopicListBean implements Serializable {
    private String id;
    private String name;
    private String thumb_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb_url() {
        return thumb_url;
    }
}
