/*
 * Holds a page request as three strings: the handler to run, its data still unparsed, and the
 * callback ID sent with it.
 */
package com.talmevo.jsbridge.bean;

public class JSRequest {
    /**
     * 具体调用方法
     */
    private String handlerName;

    /**
     * 方法数据
     */
    private String data;

    /**
     * 回调ID
     */
    private String callbackID;

    public String getCallbackID() {
        return callbackID;
    }

    public String getData() {
        return data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setCallbackID(String callbackID) {
        this.callbackID = callbackID;
    }

    /**
     * Kept as raw text and not parsed here, so any JSON in it is still a string.
     */
    public void setData(String data) {
        this.data = data;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }
}
