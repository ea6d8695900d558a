/*
 * Holds one draft row as plain fields. The full constructor and copyFrom set every column, getters
 * read each one, and setters exist for only some of them. A second set of accessors near the end
 * gives several columns other names, each backed by the same field, so the two names never
 * disagree. DraftDatabase creates, saves and queries these records through VCDraftBeanDao.
 */
package cn.lanvabex.lib.video.database;

/**
 * A saved short-video draft (table VCDRAFT_BEAN, read and written by VCDraftBeanDao). Besides the
 * columns it offers the names the draft screens use: title is the name, the record JSON the
 * objson, the timeline JSON the videoAndAudioInfo, the cover the imgCover, the compiled video the
 * url, the publish state the videoState, the compile state the ty and the privacy the
 * privacyState.
 */
public class DraftRecord {
    /**
     * Primary key; 0 means not yet saved, and DraftDatabase.insertRecord then sets it to the
     * current time in milliseconds.
     */
    private long id;
    private long qid;
    private String qetag;
    /**
     * Read back through getCompileStatus; no setter writes it, so it changes only through the full
     * constructor or copyFrom.
     */
    private int ty;
    private long size;
    private String txt;
    private double music_vol;
    private long du;
    private String url;
    private String thumb_url;
    private String v_url;
    private long bmt;
    private long emt;
    private int angle;
    private long upt;
    private int local_id;
    private boolean isCover;
    private boolean isNativePhoto;
    private String parentDir;
    /**
     * A string field separate from the numeric id; only setDraftId, the full constructor and
     * copyFrom write it.
     */
    private String draftId;
    private int index;
    private long createTime;
    private String changeEtag;
    private String name;
    /**
     * Written by both setUpdateTime and setModifiedTime; DraftDatabase.getDrafts sorts on this
     * column, largest value first.
     */
    private long updateTime;
    private String imgCover;
    private String story;
    /**
     * Written through setStatus; DraftDatabase treats 2 as an unfinished publish, which getDrafts
     * leaves out and getUnfinishedRecord returns.
     */
    private int videoState;
    private String videoAndAudioInfo;
    /**
     * Written only through setFailedReason, which DraftDatabase.updateDraftState calls together
     * with setUuid.
     */
    private String failureReasons;
    /**
     * Exposed as getIsPublic and setIsPublic, which pass the int through unchanged.
     */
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
    /**
     * Unlike topicId and topicName, topicIcon has no setter.
     */
    private String topicIcon;

    /**
     * Leaves numbers 0, booleans false and strings null; the zero id lets
     * DraftDatabase.insertRecord assign one.
     */
    public DraftRecord() {
    }

    /**
     * Takes every field positionally in declaration order; adding a field means extending this
     * signature and copyFrom together, or that column is lost when a record is copied.
     */
    public DraftRecord(long id,
            long qid,
            String qetag,
            int ty,
            long size,
            String txt,
            double music_vol,
            long du,
            String url,
            String thumb_url,
            String v_url,
            long bmt,
            long emt,
            int angle,
            long upt,
            int local_id,
            boolean isCover,
            boolean isNativePhoto,
            String parentDir,
            String draftId,
            int index,
            long createTime,
            String changeEtag,
            String name,
            long updateTime,
            String imgCover,
            String story,
            int videoState,
            String videoAndAudioInfo,
            String failureReasons,
            int privacyState,
            long durationTime,
            int homeOrMyType,
            String token,
            int userMid,
            String vid,
            String albumId,
            String uuid,
            String objson,
            String topicId,
            String topicName,
            String topicIcon) {
        this.id = id;
        this.qid = qid;
        this.qetag = qetag;
        this.ty = ty;
        this.size = size;
        this.txt = txt;
        this.music_vol = music_vol;
        this.du = du;
        this.url = url;
        this.thumb_url = thumb_url;
        this.v_url = v_url;
        this.bmt = bmt;
        this.emt = emt;
        this.angle = angle;
        this.upt = upt;
        this.local_id = local_id;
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

    /**
     * Each getter returns its field as stored; fields such as qid, qetag, size, txt, story and
     * token have no setter, so only the full constructor or copyFrom can change them.
     */
    public long getId() { return id; }
    public long getQid() { return qid; }
    public String getQetag() { return qetag; }
    public int getTy() { return ty; }
    public long getSize() { return size; }
    public String getTxt() { return txt; }
    /**
     * Underscored fields get camel-case getters: music_vol is read by getMusicVol, thumb_url by
     * getThumbUrl, v_url by getVUrl and local_id by getLocalId.
     */
    public double getMusicVol() { return music_vol; }
    public long getDu() { return du; }
    public String getUrl() { return url; }
    public String getThumbUrl() { return thumb_url; }
    public String getVUrl() { return v_url; }
    public long getBmt() { return bmt; }
    public long getEmt() { return emt; }
    public int getAngle() { return angle; }
    public long getUpt() { return upt; }
    public int getLocalId() { return local_id; }
    public boolean isCover() { return isCover; }
    public boolean isNativePhoto() { return isNativePhoto; }
    public String getParentDir() { return parentDir; }
    public String getDraftId() { return draftId; }
    public int getIndex() { return index; }
    public long getCreateTime() { return createTime; }
    public String getChangeEtag() { return changeEtag; }
    public String getName() { return name; }
    public long getUpdateTime() { return updateTime; }
    public String getImgCover() { return imgCover; }
    public String getStory() { return story; }
    public int getVideoState() { return videoState; }
    public String getVideoAndAudioInfo() { return videoAndAudioInfo; }
    public String getFailureReasons() { return failureReasons; }
    public int getPrivacyState() { return privacyState; }
    public long getDurationTime() { return durationTime; }
    public int getHomeOrMyType() { return homeOrMyType; }
    public String getToken() { return token; }
    public int getUserMid() { return userMid; }
    public String getVid() { return vid; }
    public String getAlbumId() { return albumId; }
    public String getUuid() { return uuid; }
    public String getObjson() { return objson; }
    public String getTopicId() { return topicId; }
    public String getTopicName() { return topicName; }
    public String getTopicIcon() { return topicIcon; }
    /**
     * Setters under the column names; the alias section below adds write paths for more fields.
     */
    public void setId(long value) { this.id = value; }
    public void setCreateTime(long value) { this.createTime = value; }
    public void setDraftId(String value) { this.draftId = value; }
    public void setUpdateTime(long value) { this.updateTime = value; }
    public void setUuid(String value) { this.uuid = value; }
    public void setTopicId(String value) { this.topicId = value; }
    public void setTopicName(String value) { this.topicName = value; }

    /**
     * Each alias reads or writes the very field of a column getter, so setTitle("a") makes
     * getName() return "a" as well.
     */
    public String getTitle() { return name; }
    public void setTitle(String value) { this.name = value; }
    public String getRecordJson() { return objson; }
    public void setRecordJson(String value) { this.objson = value; }
    public String getTimelineData() { return videoAndAudioInfo; }
    public void setTimelineData(String value) { this.videoAndAudioInfo = value; }
    /**
     * getCoverPath and getVideoPath return the same Strings as getImgCover and getUrl.
     */
    public String getCoverPath() { return imgCover; }
    public void setCoverPath(String value) { this.imgCover = value; }
    public String getVideoPath() { return url; }
    public void setVideoPath(String value) { this.url = value; }
    /**
     * setModifiedTime and setUpdateTime write the same field, so the later call wins.
     */
    public void setModifiedTime(long value) { this.updateTime = value; }
    /**
     * Reads the same durationTime field as getDurationTime.
     */
    public long getDuration() { return durationTime; }
    public void setDuration(long value) { this.durationTime = value; }
    /**
     * The only write path to videoState besides the full constructor and copyFrom.
     */
    public void setStatus(int value) { this.videoState = value; }
    public int getCompileStatus() { return ty; }
    /**
     * Returns the raw privacyState int, not a boolean; any value passed to setIsPublic comes back
     * as is.
     */
    public int getIsPublic() { return privacyState; }
    public void setIsPublic(int value) { this.privacyState = value; }
    /**
     * setOffline is the only setter of homeOrMyType, and setResourceId the only setter of vid.
     */
    public void setOffline(int value) { this.homeOrMyType = value; }
    public void setFailedReason(String reason) { this.failureReasons = reason; }
    public void setResourceId(String resourceId) { this.vid = resourceId; }

    /** Takes every column of another row (the DAO refreshes an entity this way). */
    void copyFrom(DraftRecord o) {
        // Copies every field, id included, so afterwards this object stands for the same row as o;
        // string fields share o's String objects.
        id = o.id;
        qid = o.qid;
        qetag = o.qetag;
        ty = o.ty;
        size = o.size;
        txt = o.txt;
        music_vol = o.music_vol;
        du = o.du;
        url = o.url;
        thumb_url = o.thumb_url;
        v_url = o.v_url;
        bmt = o.bmt;
        emt = o.emt;
        angle = o.angle;
        upt = o.upt;
        local_id = o.local_id;
        isCover = o.isCover;
        isNativePhoto = o.isNativePhoto;
        parentDir = o.parentDir;
        draftId = o.draftId;
        index = o.index;
        createTime = o.createTime;
        changeEtag = o.changeEtag;
        name = o.name;
        updateTime = o.updateTime;
        imgCover = o.imgCover;
        story = o.story;
        videoState = o.videoState;
        videoAndAudioInfo = o.videoAndAudioInfo;
        failureReasons = o.failureReasons;
        privacyState = o.privacyState;
        durationTime = o.durationTime;
        homeOrMyType = o.homeOrMyType;
        token = o.token;
        userMid = o.userMid;
        vid = o.vid;
        albumId = o.albumId;
        uuid = o.uuid;
        objson = o.objson;
        topicId = o.topicId;
        topicName = o.topicName;
        topicIcon = o.topicIcon;
    }
}
