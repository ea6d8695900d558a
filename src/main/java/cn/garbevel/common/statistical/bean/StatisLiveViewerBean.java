/*
 * Holds the fields of a live-stream viewer-page statistics event, passing the page up to
 * StatisEventBase; the shown setters fill name and smid and return this so they chain.
 */
package cn.garbevel.common.statistical.bean;

import java.io.Serializable;

/**
 * 直播 观众页事件数据
 */

public class StatisLiveViewerBean extends StatisEventBase implements Serializable {

    /**
     * 事件对应的liveId
     */
    private String liveId;
    private String name;
    /**
     * 用户的 smid
     */
    private String smid;
    /**
     * 来源页面
     */
    private String from_page;
    /**
     * 当前页滞留时长
     */
    private String duration;
    /**
     * 直播类型
     */
    private String type;

    public StatisLiveViewerBean(@PageConfig.Page String page) {
        super(page);
    }

    /**
     * Returns this rather than void so a caller can write setName(...).setSmid(...) in one
     * expression.
     */
    public StatisLiveViewerBean setName(String name) {
        this.name = name;
        return this;
    }

    public StatisLiveViewerBean setSmid(String smid) {
        this.smid = smid;
        return this;
    }
}
