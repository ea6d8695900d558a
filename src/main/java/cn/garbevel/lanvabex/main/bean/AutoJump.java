/*
 * Serializable holder for an auto-jump target: two indexes, a sub-topic name and a flag for
 * falling back to the first topic, read and written through plain getters and setters so it can
 * travel in Intent or Bundle extras.
 */
package cn.garbevel.lanvabex.main.bean;

import java.io.Serializable;

public class AutoJump implements Serializable {

    int index;

    /**
     * Starts at -1 while index starts at 0, so a no-arg instance is not the same as new
     * AutoJump(0, 0).
     */
    int childIndex = -1;

    // 子话题名称
    String subTopicName;

    // 话题未找到，是否自动跳转第一个
    boolean isNoFindTopicToFirst;

    public int getChildIndex() {
        return childIndex;
    }

    public int getIndex() {
        return index;
    }

    public String getSubTopicName() {
        return subTopicName;
    }

    public boolean isNoFindTopicToFirst() {
        return isNoFindTopicToFirst;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNoFindTopicToFirst(boolean noFindTopicToFirst) {
        isNoFindTopicToFirst = noFindTopicToFirst;
    }

    public void setSubTopicName(String subTopicName) {
        this.subTopicName = subTopicName;
    }

    public AutoJump() {
    }

    /**
     * Leaves subTopicName null and the fallback flag false.
     */
    public AutoJump(int index, int childIndex) {
        this.index = index;
        this.childIndex = childIndex;
    }

    public AutoJump(int index, int childIndex, String subTopicName, boolean isNoFindTopicToFirst) {
        this.index = index;
        this.childIndex = childIndex;
        this.subTopicName = subTopicName;
        this.isNoFindTopicToFirst = isNoFindTopicToFirst;
    }
}
