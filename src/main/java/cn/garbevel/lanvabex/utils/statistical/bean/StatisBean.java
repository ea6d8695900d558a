/*
 * Wraps one statistics event for reporting: an action type, an optional extras map, the event
 * payload and a creation timestamp, and toString prints all four.
 */
package cn.garbevel.lanvabex.utils.statistical.bean;

import cn.garbevel.lanvabex.config.ActionConfig;

import java.io.Serializable;
import java.util.HashMap;

public class StatisBean implements Serializable {

    String ac;

    HashMap ab;

    StatisEventBase data;

    /**
     * Milliseconds since the epoch, captured once when the bean is constructed rather than when it
     * is reported.
     */
    long t = System.currentTimeMillis();

    public void setAcType(@ActionConfig.AcType String type) {
        this.ac = type;
    }

    public void setExtras(HashMap extras) {
        this.ab = extras;
    }

    public void setData(StatisEventBase data) {
        this.data = data;
    }

    public StatisEventBase getData() {
        return data;
    }

    @Override
    public String toString() {
        return "StatisBean{" +
                "ab=" + (ab != null ? ab.toString() : "") +
                ", ac='" + ac +
                ", data=" + (data != null ? data.toString() : "") +
                ", t=" + t +
                '}';
    }
}
