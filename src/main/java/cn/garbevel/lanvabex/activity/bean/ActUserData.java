/*
 * Extends UserInfoBean.UserDate with five string fields that share names with fields in
 * UserRankBean. This class declares only getters and never assigns these fields, so they read null
 * until something else sets them.
 */
package cn.garbevel.lanvabex.activity.bean;

import cn.garbevel.common.bean.me.UserInfoBean;

import java.io.Serializable;

public class ActUserData extends UserInfoBean.UserDate implements Serializable {
  private String highlight;
  private String page_url;
  private String play_uv;
  private String user_activity_album_page;
  private String user_page;

  public String getHighlight() {
    return highlight;
  }

  public String getPage_url() {
    return page_url;
  }

  public String getPlay_uv() {
    return play_uv;
  }

  public String getUser_activity_album_page() {
    return user_activity_album_page;
  }

  public String getUser_page() {
    return user_page;
  }
}
