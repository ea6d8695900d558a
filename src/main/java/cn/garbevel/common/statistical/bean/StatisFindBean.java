/*
 * Holds the aid, cid, sign, topic and type of a find statistics event. The page is fixed when the
 * bean is built, and every other value starts as null until its setter is called.
 */
package cn.garbevel.common.statistical.bean;

import cn.garbevel.common.statistical.bean.PageConfig;

import java.io.Serializable;

public class StatisFindBean extends StatisEventBase implements Serializable {
  String aid;
  String cid;
  String sign;
  String topic;
  String type;

  /**
   * The page must be one of the PageConfig.Page values, and it is forwarded to the base class.
   */
  public StatisFindBean(@PageConfig.Page String page) {
    super(page);
  }

  public void setAid(String aid) {
    this.aid = aid;
  }

  public void setCid(String cid) {
    this.cid = cid;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setTopic(String topic) {
    this.topic = topic;
  }

  public void setType(String type) {
    this.type = type;
  }
}
