package cn.lanvabex.lib.video.edit.bean;

import cn.lanvabex.lib.video.bean.NewTimelineData;

/**
 * One undo/redo step: the timeline data as JSON at the moment build() is called.
 */
public class OperateData {
    private String operateData;

    public OperateData build() {
        operateData = NewTimelineData.getInstance().toJson();
        return this;
    }

    public String getOperateData() {
        return operateData;
    }
}
