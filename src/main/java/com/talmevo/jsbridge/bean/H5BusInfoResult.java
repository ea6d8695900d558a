/*
 * Pairs a response ID with business data kept as a plain string rather than a parsed object.
 */
package com.talmevo.jsbridge.bean;

public class H5BusInfoResult {
    /**
     * 回调ID
     */
    private String responseID;

    /**
     * 业务数据
     */
    private String responseData;

    public String getResponseData() {
        return responseData;
    }

    public String getResponseID() {
        return responseID;
    }

    /**
     * Takes any string, including null, and checks no format.
     */
    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setResponseID(String responseID) {
        this.responseID = responseID;
    }
}
