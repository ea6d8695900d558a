package com.talmevo.jsbridge.bean;

import java.io.Serializable;

/**
 * Carried as a Serializable intent extra under "args", so every field must stay serializable. Any
 * field may be null, and extraBusInfo stays null when the builder got none.
 */
public class Args implements Serializable {
    /**
     * URL
     */
    private String url;

    /**
     * 标题
     */
    private String title;

    /**
     * 业务信息
     */
    private String extraBusInfo;

    /**
     * @return the extraBusInfo
     */
    public String getExtraBusInfo() {
        return extraBusInfo;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param extraBusInfo the extraBusInfo to set
     */
    public void setExtraBusInfo(String extraBusInfo) {
        this.extraBusInfo = extraBusInfo;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
