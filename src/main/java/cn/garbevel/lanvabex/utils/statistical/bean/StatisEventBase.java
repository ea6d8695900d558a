/*
 * Base event payload that holds only the page string given at construction; the alert,
 * click-share, find, launch and play beans extend it.
 */
package cn.garbevel.lanvabex.utils.statistical.bean;

import cn.garbevel.lanvabex.config.PageConfig;

import java.io.Serializable;

public class StatisEventBase implements Serializable {

    String page;

    public StatisEventBase(@PageConfig.Page String page) {
        this.page = page;
    }

    @PageConfig.Page
    public String getPage() {
        return page;
    }
}
