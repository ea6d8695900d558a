/*
 * Serializable holder for one list of topic strings. The getter returns the stored list itself, so
 * changes made through it affect this object.
 */
package cn.lanvabex.lib.live.bean;

import java.io.Serializable;
import java.util.List;

public class LiveTypeBean implements Serializable {
    private List<String> topic_list;

    public List<String> getTopic_list() {
        return this.topic_list;
    }

    public void setTopic_list(List<String> topic_list) {
        this.topic_list = topic_list;
    }
}
