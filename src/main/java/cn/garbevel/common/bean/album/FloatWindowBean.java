/*
 * Holds the state behind a floating window for a making task. The constructor sets a status code
 * from FloatWindowState, a template name, an image URL and the segmented-render flag; ids,
 * subject, duration, start time and public state are set later. Video info is stored only if
 * isSegRender is already true when setVideoInfo is called, so set the render mode first. Turning
 * setSegRender to true afterwards does not bring back a value that was ignored earlier. Instances
 * are Serializable, so any stored VideoInfo must be serializable at write time.
 */
package cn.garbevel.common.bean.album;

import cn.garbevel.common.bean.UserTrendsBean;

import java.io.Serializable;

/**
 * 悬浮窗相关信息
 */

public class FloatWindowBean implements Serializable {
    private String tplName;//模板Or主题名称
    private String imgUrl;//图片地址
    private String subjectId;//主题ID
    private String subjectName;//主题名称
    /**
     * du and creatTime are boxed Longs and may be null, and unboxing them without a check throws
     * NullPointerException.
     */
    private Long du;         //视频时长
    private Long creatTime; //开始制作时间戳
    private long id;
    private long albumId;
    /**
     * status is package-private and tagged with FloatWindowState.Type. The constructor and
     * setStatus take the same tag.
     */
    @FloatWindowState.Type
    int status;
    private int publicState;
    private boolean isSegRender;
    private UserTrendsBean.DataBean.VideoInfo mVideoInfo;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public Long getDu() {
        return du;
    }

    public void setDu(Long du) {
        this.du = du;
    }

    public UserTrendsBean.DataBean.VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    /**
     * When isSegRender is false the call does nothing, and any value stored earlier stays.
     */
    public void setVideoInfo(UserTrendsBean.DataBean.VideoInfo videoInfo) {
        //仅分段渲染时保存
        if (isSegRender)
            mVideoInfo = videoInfo;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public FloatWindowBean(@FloatWindowState.Type int status, String tplName, String imgUrl, boolean isSegRender) {
        this.status = status;
        this.tplName = tplName;
        this.imgUrl = imgUrl;
        this.isSegRender = isSegRender;

    }

    public boolean isSegRender() {
        return isSegRender;
    }

    public void setSegRender(boolean segRender) {
        isSegRender = segRender;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTplName() {
        return tplName;
    }

    public void setTplName(String tplName) {
        this.tplName = tplName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(Long creatTime) {
        this.creatTime = creatTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(@FloatWindowState.Type int status) {
        this.status = status;
    }

    public int getPublicState() {
        return publicState;
    }

    public void setPublicState(int publicState) {
        this.publicState = publicState;
    }
}
