/*
 * Request payload for one event. It holds an event code, a typed XngCollectEventBase data object,
 * an A/B HashMap and a timestamp.
 */
package cn.lanvabex.lib.collect.model;

import java.util.HashMap;

/**
 * 功能描述: xng数据收集协议
 */
public class XngCollectModel extends BaseRequestModel {
    String ac;
    XngCollectEventBase data;
    HashMap ab;
    /**
     * Captured when the object is constructed; setT replaces it.
     */
    long t = System.currentTimeMillis();

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public HashMap getAb() {
        return ab;
    }

    public String getAc() {
        return ac;
    }

    public XngCollectEventBase getData() {
        return data;
    }

    public void setAb(HashMap ab) {
        this.ab = ab;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setData(XngCollectEventBase data) {
        this.data = data;
    }

    /**
     * data is printed through its own toString, so the output depends on the XngCollectEventBase
     * subclass.
     */
    @Override
    public String toString() {
        return "XngCollectModel{" +
                "ab=" + ab +
                ", ac='" + ac + '\'' +
                ", data=" + data +
                ", t=" + t +
                '}';
    }
}
