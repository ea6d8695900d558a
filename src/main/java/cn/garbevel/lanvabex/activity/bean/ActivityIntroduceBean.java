/*
 * Holds an introduction item: a type string, a ConfigBean of four colour strings and an InfoBean
 * with a video's id, title, cover and address. The fields repeat part of the template ConfigBean
 * and InfoBean in ActDetailNewBean, but these are separate classes, so values must be copied
 * across field by field. getType and setType override ActDetailItemBase, so code holding the base
 * type reads this class's own type field.
 */
package cn.garbevel.lanvabex.activity.bean;

import java.io.Serializable;

public class ActivityIntroduceBean extends ActDetailItemBase implements Serializable {
  private ConfigBean config;
  private InfoBean info;
  /**
   * Declared here and reached only through the overrides, so setType on this instance stores into
   * this field.
   */
  private String type;

  public ConfigBean getConfig() {
    return config;
  }

  public InfoBean getInfo() {
    return info;
  }

  @Override
  public String getType() {
    return type;
  }

  public void setConfig(ConfigBean config) {
    this.config = config;
  }

  public void setInfo(InfoBean info) {
    this.info = info;
  }

  @Override
  public void setType(String type) {
    this.type = type;
  }

  /**
   * The nested types implement Serializable because Java serialization of the outer bean throws
   * NotSerializableException on any non-serializable field value.
   */
  public static class ConfigBean implements Serializable {
    private String button_bg_color;
    private String button_text_color;
    private String icon_color;
    private String video_title_color;

    public String getButton_bg_color() {
      return button_bg_color;
    }

    public String getButton_text_color() {
      return button_text_color;
    }

    public String getIcon_color() {
      return icon_color;
    }

    public String getVideo_title_color() {
      return video_title_color;
    }

    public void setButton_bg_color(String button_bg_color) {
      this.button_bg_color = button_bg_color;
    }

    public void setButton_text_color(String button_text_color) {
      this.button_text_color = button_text_color;
    }

    public void setIcon_color(String icon_color) {
      this.icon_color = icon_color;
    }

    public void setVideo_title_color(String video_title_color) {
      this.video_title_color = video_title_color;
    }
  }

  public static class InfoBean implements Serializable {

    private String video_cover_url;
    private String video_id;
    private String video_title;
    private String video_url;

    public String getVideo_cover_url() {
      return video_cover_url;
    }

    public String getVideo_id() {
      return video_id;
    }

    public String getVideo_title() {
      return video_title;
    }

    public String getVideo_url() {
      return video_url;
    }

    public void setVideo_cover_url(String video_cover_url) {
      this.video_cover_url = video_cover_url;
    }

    public void setVideo_id(String video_id) {
      this.video_id = video_id;
    }

    public void setVideo_title(String video_title) {
      this.video_title = video_title;
    }

    public void setVideo_url(String video_url) {
      this.video_url = video_url;
    }
  }
}
