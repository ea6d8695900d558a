/*
 * Base payload for statistics events, holding the page name that each subclass passes to this
 * constructor.
 */
package cn.garbevel.common.statistical.bean;

import java.io.Serializable;

public class StatisEventBase implements Serializable {

    String page;

    public StatisEventBase(@PageConfig.Page String page) {
        this.page = page;
    }
}
