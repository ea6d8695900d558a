/*
 * Holds an upload response: a raw map payload, the HTTP status and the raw response text.
 * UploadBeanConvert fills in all three.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

import thirdparty.common.text.builder.ErrorLogUtil;

import java.util.HashMap;

public class UploadBean extends NetResultBase {
    private HashMap data;
    private int httpCode;
    /**
     * Starts as "", so the getter returns null only if a caller sets null.
     */
    private String sourceStr = "";

    public HashMap getData() {
        return this.data;
    }

    public int getHttpCode() {
        return this.httpCode;
    }

    public String getSourceStr() {
        return this.sourceStr;
    }

    public void setData(HashMap data) {
        this.data = data;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setSourceStr(String sourceStr) {
        this.sourceStr = sourceStr;
    }

    @Override
    public String toString() {
        // Only data appears in this text; httpCode and sourceStr are left out of it.
        StringBuilder builder = ErrorLogUtil.newBuilder("UploadBean{ret=");
        builder.append(getData());
        builder.append("data=");
        builder.append(this.data);
        builder.append('}');
        return builder.toString();
    }
}
