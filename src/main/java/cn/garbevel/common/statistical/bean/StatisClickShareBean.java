/*
 * Holds the name, sign, topic and type of a click-share statistics event. The page goes to the
 * shared event base at construction, and the other values are filled in afterwards through
 * setters.
 */
package cn.garbevel.common.statistical.bean;

import cn.garbevel.common.statistical.bean.PageConfig;

import java.io.Serializable;

public class StatisClickShareBean extends StatisEventBase implements Serializable {
  String name;
  String sign;
  String topic;
  String type;

  /**
   * The page must be one of the values allowed by the PageConfig.Page annotation, and it is passed
   * unchanged to the base constructor.
   */
  public StatisClickShareBean(@PageConfig.Page String page) {
    super(page);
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

  public void setType(String type) {
    this.type = type;
  }
}
