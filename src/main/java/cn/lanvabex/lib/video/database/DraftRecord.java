package cn.lanvabex.lib.video.database;

/**
 * A video draft, one row of VCDRAFT_BEAN (see VCDraftBeanDao.Properties for the columns).
 */
public class DraftRecord {
    private long id;
    private long qid;
    private String qetag;
    private int ty;
    private long size;
    private String txt;
    private double musicVol;
    private long du;
    private String url;
    private String thumbUrl;
    private String vUrl;
    private long bmt;
    private long emt;
    private int angle;
    private long upt;
    private int localId;
    private boolean isCover;
    private boolean isNativePhoto;
    private String parentDir;
    private String draftId;
    private int index;
    private long createTime;
    private String changeEtag;
    private String name;
    private long updateTime;
    private String imgCover;
    private String story;
    private int videoState;
    private String videoAndAudioInfo;
    private String failureReasons;
    private int privacyState;
    private long durationTime;
    private int homeOrMyType;
    private String token;
    private int userMid;
    private String vid;
    private String albumId;
    private String uuid;
    private String objson;
    private String topicId;
    private String topicName;
    private String topicIcon;

    public DraftRecord() {
    }

    public DraftRecord(long id, long qid, String qetag, int ty, long size, String txt, double musicVol, long du, String url, String thumbUrl, String vUrl, long bmt, long emt, int angle, long upt, int localId, boolean isCover, boolean isNativePhoto, String parentDir, String draftId, int index, long createTime, String changeEtag, String name, long updateTime, String imgCover, String story, int videoState, String videoAndAudioInfo, String failureReasons, int privacyState, long durationTime, int homeOrMyType, String token, int userMid, String vid, String albumId, String uuid, String objson, String topicId, String topicName, String topicIcon) {
        this.id = id;
        this.qid = qid;
        this.qetag = qetag;
        this.ty = ty;
        this.size = size;
        this.txt = txt;
        this.musicVol = musicVol;
        this.du = du;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.vUrl = vUrl;
        this.bmt = bmt;
        this.emt = emt;
        this.angle = angle;
        this.upt = upt;
        this.localId = localId;
        this.isCover = isCover;
        this.isNativePhoto = isNativePhoto;
        this.parentDir = parentDir;
        this.draftId = draftId;
        this.index = index;
        this.createTime = createTime;
        this.changeEtag = changeEtag;
        this.name = name;
        this.updateTime = updateTime;
        this.imgCover = imgCover;
        this.story = story;
        this.videoState = videoState;
        this.videoAndAudioInfo = videoAndAudioInfo;
        this.failureReasons = failureReasons;
        this.privacyState = privacyState;
        this.durationTime = durationTime;
        this.homeOrMyType = homeOrMyType;
        this.token = token;
        this.userMid = userMid;
        this.vid = vid;
        this.albumId = albumId;
        this.uuid = uuid;
        this.objson = objson;
        this.topicId = topicId;
        this.topicName = topicName;
        this.topicIcon = topicIcon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getQid() {
        return qid;
    }

    public void setQid(long qid) {
        this.qid = qid;
    }

    public String getQetag() {
        return qetag;
    }

    public void setQetag(String qetag) {
        this.qetag = qetag;
    }

    public int getTy() {
        return ty;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public double getMusicVol() {
        return musicVol;
    }

    public void setMusicVol(double musicVol) {
        this.musicVol = musicVol;
    }

    public long getDu() {
        return du;
    }

    public void setDu(long du) {
        this.du = du;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getVUrl() {
        return vUrl;
    }

    public void setVUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public long getBmt() {
        return bmt;
    }

    public void setBmt(long bmt) {
        this.bmt = bmt;
    }

    public long getEmt() {
        return emt;
    }

    public void setEmt(long emt) {
        this.emt = emt;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public long getUpt() {
        return upt;
    }

    public void setUpt(long upt) {
        this.upt = upt;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean isCover) {
        this.isCover = isCover;
    }

    public boolean isNativePhoto() {
        return isNativePhoto;
    }

    public void setNativePhoto(boolean isNativePhoto) {
        this.isNativePhoto = isNativePhoto;
    }

    public String getParentDir() {
        return parentDir;
    }

    public void setParentDir(String parentDir) {
        this.parentDir = parentDir;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getChangeEtag() {
        return changeEtag;
    }

    public void setChangeEtag(String changeEtag) {
        this.changeEtag = changeEtag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getImgCover() {
        return imgCover;
    }

    public void setImgCover(String imgCover) {
        this.imgCover = imgCover;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public int getVideoState() {
        return videoState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }

    public String getVideoAndAudioInfo() {
        return videoAndAudioInfo;
    }

    public void setVideoAndAudioInfo(String videoAndAudioInfo) {
        this.videoAndAudioInfo = videoAndAudioInfo;
    }

    public String getFailureReasons() {
        return failureReasons;
    }

    public void setFailureReasons(String failureReasons) {
        this.failureReasons = failureReasons;
    }

    public int getPrivacyState() {
        return privacyState;
    }

    public void setPrivacyState(int privacyState) {
        this.privacyState = privacyState;
    }

    public long getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(long durationTime) {
        this.durationTime = durationTime;
    }

    public int getHomeOrMyType() {
        return homeOrMyType;
    }

    public void setHomeOrMyType(int homeOrMyType) {
        this.homeOrMyType = homeOrMyType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserMid() {
        return userMid;
    }

    public void setUserMid(int userMid) {
        this.userMid = userMid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getObjson() {
        return objson;
    }

    public void setObjson(String objson) {
        this.objson = objson;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }
}
