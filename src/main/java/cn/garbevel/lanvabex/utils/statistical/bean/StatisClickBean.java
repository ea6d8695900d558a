/*
 * Carries a click event's type, aid and cid on top of a page-named StatisEventBase; the fields
 * start null and are filled only through the setters after construction.
 */
package cn.garbevel.lanvabex.utils.statistical.bean;

import cn.garbevel.lanvabex.config.PageConfig;

import java.io.Serializable;

public class StatisClickBean extends StatisEventBase implements Serializable {
    String type;
    String aid;
    String cid;

    public StatisClickBean(@PageConfig.Page String pageName) {
        super(pageName);
    }

    public void setAid(String aid) {
        this.aid = aid;
    }


    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
