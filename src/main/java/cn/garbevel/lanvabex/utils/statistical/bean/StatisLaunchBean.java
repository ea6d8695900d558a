/*
 * Event payload that adds one type string to the page from StatisEventBase; the type stays null
 * until setType is called.
 */
package cn.garbevel.lanvabex.utils.statistical.bean;

import cn.garbevel.lanvabex.config.PageConfig;

import java.io.Serializable;

public class StatisLaunchBean extends StatisEventBase implements Serializable {

    String type;

    public StatisLaunchBean(@PageConfig.Page String page) {
        super(page);
    }

    public void setType(String type) {
        this.type = type;
    }

}
