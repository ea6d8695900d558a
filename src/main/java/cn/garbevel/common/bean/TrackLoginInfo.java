/*
 * Bundles the login tracking values (an event key, an operation type and an isCloseRefreshUser
 * flag) into one serializable object.
 */
package cn.garbevel.common.bean;

import java.io.Serializable;

/**
 * 登录埋点信息
 */
public class TrackLoginInfo implements Serializable {

    /**
     * live_event_key 直播传递事件Key
     * operation_type   操作类型/来源
     */
    private String live_event_key;

    /**
     * Stays 0 when the no-argument constructor is used and setOperation_type is never called.
     */
    private int operation_type;

    /**
     * False unless setCloseRefreshUser(true) is called, since neither constructor sets it. It is
     * read with isCloseRefreshUser() and written with setCloseRefreshUser(...).
     */
    private boolean isCloseRefreshUser;

    public TrackLoginInfo() {
    }

    public TrackLoginInfo(String live_event_key, int operation_type) {
        this.live_event_key = live_event_key;
        this.operation_type = operation_type;
    }

    public String getLive_event_key() {
        return live_event_key;
    }

    public void setLive_event_key(String live_event_key) {
        this.live_event_key = live_event_key;
    }

    public int getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(int operation_type) {
        this.operation_type = operation_type;
    }

    public boolean isCloseRefreshUser() {
        return isCloseRefreshUser;
    }

    public void setCloseRefreshUser(boolean closeRefreshUser) {
        isCloseRefreshUser = closeRefreshUser;
    }
}
