/*
 * Holds the outcome of an upload request, as filled in by UploadBeanConvert: the parsed data map,
 * the raw text it came from and the HTTP status.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

import java.util.HashMap;

/**
 * 上传Bean
 */

public class UploadBean extends NetResultBase {
    /**
     * Starts non-null, so getSourceStr returns a string even when no body was read.
     */
    private String sourceStr = "";
    private HashMap data;
    private int     httpCode;

    public String getSourceStr() {
        return sourceStr;
    }

    public void setSourceStr(String sourceStr) {
        this.sourceStr = sourceStr;
    }

    public HashMap getData() {
        return data;
    }

    public void setData(HashMap data) {
        this.data = data;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    @Override
    public String toString() {
        return "UploadBean{" +
                "ret=" + getData() +
                "data=" + data +
                '}';
    }
}
