/*
 * Serializable record of one statistics event, holding a creation timestamp, an action type, an
 * event payload and an untyped map; toString renders all four.
 */
package cn.garbevel.common.statistical.bean;

import cn.garbevel.common.utils.Util;

import java.io.Serializable;
import java.util.HashMap;

public class StatisBean implements Serializable {
    /**
     * Filled when the bean is created, so it records creation time rather than the moment data or
     * the action type is set.
     */
    long t = Util.getCurrentTimeStamp();
    /**
     * Nothing here assigns ab, and toString prints it as an empty string while it is null.
     */
    HashMap ab;
    String ac;
    StatisEventBase data;

    public final void setActionType(@ActionConfig$AcType String ac) {
        this.ac = ac;
    }

    public final void setData(StatisEventBase data) {
        this.data = data;
    }

    @Override
    public final String toString() {
        // A null ab or data prints as empty text, while an unset ac prints as "null".
        return "StatisBean{" +
                "ab=" + (ab != null ? ab.toString():"") +
                ", ac='" + ac +
                ", data=" + (data != null ? data.toString():"") +
                ", t=" + t +
                '}';
    }
}
