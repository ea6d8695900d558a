/*
 * Event payload adding aid, sign, topic, cid and duration strings to the base page, each null
 * until set; duration is stored as text, so the caller decides its unit and format.
 */
package cn.garbevel.lanvabex.utils.statistical.bean;

import java.io.Serializable;

public class StatisPlayBean extends StatisEventBase implements Serializable {

    String aid;
    String sign;
    String topic;
    String cid;
    String duration;

    public StatisPlayBean(String page) {
        super(page);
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

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
