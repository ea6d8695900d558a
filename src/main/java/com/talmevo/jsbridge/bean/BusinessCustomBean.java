/*
 * Carries one business-specific bridge call: the handler name to dispatch on, its raw JSONObject
 * payload, and the callback ID sent with it.
 */
package com.talmevo.jsbridge.bean;

import org.json.JSONObject;

/**
 * 业务定制方法data实例
 */
public class BusinessCustomBean {
    /**
     * 具体的定制方法名称
     */
    private String handlerName;

    /**
     * 业务定制方法数据实例
     */
    private JSONObject busData;

    private String callbackID;

    public JSONObject getBusData() {
        return busData;
    }

    public String getCallbackID() {
        return callbackID;
    }

    public String getHandlerName() {
        return handlerName;
    }

    /**
     * Stores the given JSONObject reference itself, so later edits to that object are seen through
     * getBusData.
     */
    public void setBusData(JSONObject busData) {
        this.busData = busData;
    }

    public void setCallbackID(String callbackID) {
        this.callbackID = callbackID;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

}
