/*
 * Event payload adding type, cid, aid, sign and topic strings to the base page; each is set on its
 * own through its setter and stays null when that setter is not called.
 */
package cn.garbevel.lanvabex.utils.statistical.bean;

import cn.garbevel.lanvabex.config.PageConfig;

import java.io.Serializable;

public class StatisFindBean extends StatisEventBase implements Serializable {

    String type;
    String cid;
    String aid;
    String sign;
    String topic;

    public StatisFindBean(@PageConfig.Page String page) {
        super(page);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
