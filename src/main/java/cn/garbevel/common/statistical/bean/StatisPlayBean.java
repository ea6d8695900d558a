/*
 * Holds the aid, cid, duration, sign and topic of a play statistics event. The page goes to the
 * event base, and the setters fill in the remaining fields.
 */
package cn.garbevel.common.statistical.bean;

import java.io.Serializable;

public class StatisPlayBean extends StatisEventBase implements Serializable {
  String aid;
  String cid;
  String duration;
  String sign;
  String topic;

  /**
   * The page parameter has no PageConfig.Page annotation, so no allowed-value constraint is
   * attached to callers here.
   */
  public StatisPlayBean(String page) {
    super(page);
  }

  public void setAid(String aid) {
    this.aid = aid;
  }

  public void setCid(String cid) {
    this.cid = cid;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setTopic(String topic) {
    this.topic = topic;
  }
}
