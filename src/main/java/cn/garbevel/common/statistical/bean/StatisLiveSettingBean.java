/*
 * Holds the duration, name and type of a live-setting statistics event. The page is passed to the
 * event base, and the other values are set one by one.
 */
package cn.garbevel.common.statistical.bean;

import cn.garbevel.common.statistical.bean.PageConfig;

import java.io.Serializable;

public class StatisLiveSettingBean extends StatisEventBase implements Serializable {

  private String duration;
  private String name;
  String type;

  public StatisLiveSettingBean(@PageConfig.Page String page) {
    super(page);
  }

  /**
   * Duration is kept as text, so callers convert any number to a String before setting it.
   */
  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setType(String type) {
    this.type = type;
  }
}
