/*
 * Event payload adding type, name, sign and topic strings to the base page; ShareWidget fills it
 * with button and share plus the optional content id and extra parameter.
 */
package cn.garbevel.lanvabex.utils.statistical.bean;

import cn.garbevel.lanvabex.config.PageConfig;

import java.io.Serializable;

public class StatisClickShareBean extends StatisEventBase implements Serializable {

    String type;
    String name;
    String sign;
    String topic;

    public StatisClickShareBean(@PageConfig.Page String page) {
        super(page);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
