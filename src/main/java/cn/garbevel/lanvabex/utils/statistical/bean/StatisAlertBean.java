/*
 * Event payload that adds optional type and name strings to the page held by StatisEventBase; both
 * stay null unless their setters are called.
 */
package cn.garbevel.lanvabex.utils.statistical.bean;

import cn.garbevel.lanvabex.config.PageConfig;

import java.io.Serializable;

public class StatisAlertBean extends StatisEventBase implements Serializable {

    String type;
    String name;

    public StatisAlertBean(@PageConfig.Page String page) {
        super(page);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

}
