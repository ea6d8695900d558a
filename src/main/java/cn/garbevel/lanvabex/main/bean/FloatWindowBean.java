/*
 * Serializable data for a floating window: a FloatWindowState status plus template name and image
 * URL set at construction, with topic, album, timing and id fields filled later through setters.
 * The segment-render flag gates the video info, because setVideoInfo stores only while isSegRender
 * is true, so the flag must be set by the constructor or setSegRender before the video is passed
 * in.
 */
package cn.garbevel.lanvabex.main.bean;

import cn.garbevel.lanvabex.discover.bean.UserTrendsBean;

import java.io.Serializable;

public class FloatWindowBean implements Serializable {

  public int getPublicState() {
    return publicState;
  }

  public void setPublicState(int publicState) {
    this.publicState = publicState;
  }

  private int publicState;
  /**
   * Annotated with the FloatWindowState IntDef, so lint limits the constructor argument to show
   * (0), dismiss (1) or update (2).
   */
  @FloatWindowState.Type
  int status;

  public UserTrendsBean.DataBean.VideoInfo getVideoInfo() {
    return mVideoInfo;
  }

  // 仅分段渲染时保存视频信息
  public void setVideoInfo(UserTrendsBean.DataBean.VideoInfo video) {
    // When isSegRender is false the call does nothing and getVideoInfo keeps returning the earlier
    // value, null if none was stored.
    if (isSegRender) this.mVideoInfo = video;
  }

  private UserTrendsBean.DataBean.VideoInfo mVideoInfo;
  // subjectId
  private String subjectId;
  // 话题名称
  private String subjectName;
  // 模板名称
  private String tplName;
  // 图片地址
  private String imgUrl;
  // 创建时间戳
  private Long creatTime;
  // 时长
  private Long du;
  // 专辑id
  private long albumId;
  /**
   * The boxed creatTime and du stay null until set, while albumId and id start at 0.
   */
  private long id;
  private boolean isSegRender;

  public FloatWindowBean(@FloatWindowState.Type int status, String tplName, String imgUrl,boolean isSegRender) {
    this.status = status;
    this.tplName = tplName;
    this.imgUrl = imgUrl;
    this.isSegRender = isSegRender;
  }

  public long getAlbumId() {
    return albumId;
  }

  public Long getCreatTime() {
    return creatTime;
  }

  public Long getDu() {
    return du;
  }

  public long getId() {
    return id;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public int getStatus() {
    return status;
  }

  public String getSubjectId() {
    return subjectId;
  }

  public String getSubjectName() {
    return subjectName;
  }

  public String getTplName() {
    return tplName;
  }

  public boolean isSegRender() {
    return isSegRender;
  }

  public void setAlbumId(long albumId) {
    this.albumId = albumId;
  }

  public void setCreatTime(Long creatTime) {
    this.creatTime = creatTime;
  }

  public void setDu(Long du) {
    this.du = du;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setSegRender(boolean segRender) {
    isSegRender = segRender;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setSubjectId(String subjectId) {
    this.subjectId = subjectId;
  }

  public void setSubjectName(String subjectName) {
    this.subjectName = subjectName;
  }

  public void setTplName(String tplName) {
    this.tplName = tplName;
  }
}
