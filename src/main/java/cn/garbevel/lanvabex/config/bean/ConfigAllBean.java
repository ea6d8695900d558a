/*
 * Result of a configuration request: a NetResultBase extended with detail and msg strings and a
 * ConfigBean payload, which holds three boolean switches and a list of sign host names. Both
 * classes are plain holders with getters and setters and no checks.
 */
package cn.garbevel.lanvabex.config.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

public class ConfigAllBean extends NetResultBase {
  /**
   * Null until setData is called.
   */
  private ConfigBean data;
  private String detail;
  private String msg;

  public ConfigBean getData() {
    return data;
  }

  public String getDetail() {
    return detail;
  }

  public String getMsg() {
    return msg;
  }

  public void setData(ConfigBean data) {
    this.data = data;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  /**
   * Serializable so it can be passed as a whole, for example inside an Intent or Bundle.
   */
  public static class ConfigBean implements Serializable {
    boolean jian_enabled;
    boolean live_enabled;
    boolean show_recommend_info;

    /**
     * Returns the stored list itself, not a copy, and null if setSign_hosts was never called.
     */
    public List<String> getSign_hosts() {
      return sign_hosts;
    }

    /**
     * Holds only what setSign_hosts is given; no copy or null check is made.
     */
    List<String> sign_hosts;

    public boolean isJian_enabled() {
      return jian_enabled;
    }

    public boolean isLive_enabled() {
      return live_enabled;
    }

    public boolean isShow_recommend_info() {
      return show_recommend_info;
    }

    public void setJian_enabled(boolean jian_enabled) {
      this.jian_enabled = jian_enabled;
    }

    public void setLive_enabled(boolean live_enabled) {
      this.live_enabled = live_enabled;
    }

    public void setShow_recommend_info(boolean show_recommend_info) {
      this.show_recommend_info = show_recommend_info;
    }

    public void setSign_hosts(List<String> sign_hosts) {
      this.sign_hosts = sign_hosts;
    }
  }
}
