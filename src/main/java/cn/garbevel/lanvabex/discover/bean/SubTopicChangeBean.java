/*
 * Carries a topic name and the isNoFindTopicToFirst flag together as one Serializable object.
 */
package cn.garbevel.lanvabex.discover.bean;

import java.io.Serializable;

public class SubTopicChangeBean implements Serializable {
    private String topicName;
    private boolean isNoFindTopicToFirst;

    /**
     * Leaves isNoFindTopicToFirst false; the two-argument constructor or setNoFindTopicToFirst
     * sets it, and that setter drops the is prefix of the field name.
     */
    public SubTopicChangeBean(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }

    public boolean isNoFindTopicToFirst() {
        return isNoFindTopicToFirst;
    }

    public void setNoFindTopicToFirst(boolean noFindTopicToFirst) {
        isNoFindTopicToFirst = noFindTopicToFirst;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public SubTopicChangeBean(String topicName, boolean isNoFindTopicToFirst) {
        this.topicName = topicName;
        this.isNoFindTopicToFirst = isNoFindTopicToFirst;
    }
}
