/*
 * Serializable holder of jump target data: a top-level index, a child index, a sub-channel name,
 * and whether to fall back to the first sub-channel when that name matches none. Values come in
 * through the constructors or setters and are read back unchanged; no method checks or combines
 * them.
 */
package cn.garbevel.common.bean;

import java.io.Serializable;

public class AutoJump implements Serializable {
    int index;
    // 子模块的索引信息
    int childIndex = -1;
    //二级频道名称
    String subTopicName;
    //未找到对应的二级频道时是否打开第一个二级频道
    boolean isNoFindTopicToFirst;

    public AutoJump() {

    }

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

    /**
     * Leaves subTopicName null and the fallback flag false.
     */
    public AutoJump(int index, int childIndex) {
        this.index = index;
        this.childIndex = childIndex;
    }

    /**
     * @param subTopicName         二级频道名称
     * @param isNoFindTopicToFirst 没有对应的二级频道时，是否打开第一个二级频道
     */
    public AutoJump(int index, int childIndex, String subTopicName, boolean isNoFindTopicToFirst) {
        this.index = index;
        this.childIndex = childIndex;
        this.subTopicName = subTopicName;
        this.isNoFindTopicToFirst = isNoFindTopicToFirst;
    }
}
