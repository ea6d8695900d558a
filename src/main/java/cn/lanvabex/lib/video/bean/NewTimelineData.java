/*
 * Holds one editing project's timeline as a shared instance that Gson reads from and writes to
 * JSON through the @SerializedName keys. The timeline covers project metadata, resolution, aspect
 * mode, adjustment data, the audio, video, sticker-caption and effect tracks, theme and filter.
 * getInstance creates the shared object lazily, fromJson replaces it with a parsed one, and
 * clearData drops it so the next getInstance starts empty. A caller that kept the previous object
 * goes on using it after either replacement, so code should fetch getInstance again after loading
 * or clearing. getAllVideoClips and hasTrack0 read through getInstance rather than through the
 * object they are called on.
 */
package cn.lanvabex.lib.video.bean;

import cn.garbevel.common.utils.Util;
import cn.lanvabex.lib.video.edit.bean.VCAdjustData;
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack;
import cn.lanvabex.lib.video.edit.bean.VCResource;
import cn.lanvabex.lib.video.edit.bean.VCStickerCaptionTrack;
import cn.lanvabex.lib.video.edit.bean.VCTheme;
import cn.lanvabex.lib.video.edit.bean.VCTimelineVideoFxClip;
import cn.lanvabex.lib.video.edit.bean.VCTimelineVideoFxTrack;
import cn.lanvabex.lib.video.edit.bean.VCVideoClip;
import cn.lanvabex.lib.video.edit.bean.VCVideoFx;
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack;
import cn.lanvabex.lib.video.util.gson.GsonManager;

import com.google.gson.annotations.SerializedName;
import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版根据协议配置解析时间线数据,单例
 */

public class NewTimelineData {
    @SerializedName("projectId")
    private String mProjectId;
    @SerializedName("projectName")
    private String mProjectName;

    private long duration;
    //制作比例，默认0
    @SerializedName("aspectRatioMode")
    private int mMakeRatio = 0;
    @SerializedName("videoResolution")
    private NvsVideoResolution mVideoResolution;
    @SerializedName("coverImagePath")
    private String mCoverImagePath;

    @SerializedName("adjustData")
    private VCAdjustData mVCAdjustData = new VCAdjustData();
    @SerializedName("audioTracks")
    private List<VCAudioTrack> mVCAudioTrackList = new ArrayList<>();
    @SerializedName("resources")
    private List<VCResource> mVCResourceList = new ArrayList<>();
    @SerializedName("stickerCaptionTracks")
    private List<VCStickerCaptionTrack> mVCStickerCaptionTrackList = new ArrayList<>();
    @SerializedName("timelineVideoFxClips")
    private List<VCTimelineVideoFxClip> mVCTimelineVideoFxClipList = new ArrayList<>();
    @SerializedName("timelineVideoFxTracks")
    private List<VCTimelineVideoFxTrack> mVCTimelineVideoFxTrackList = new ArrayList<>();
    @SerializedName("videoTracks")
    private List<VCVideoTrack> mVCVideoTrackList = new ArrayList<>();
    @SerializedName("theme")
    private VCTheme mVCTheme;
    @SerializedName("filterFx")
    private VCVideoFx mFilterFx;
    @SerializedName("lastModifiedTime")
    private String mLastModifiedTime;
    @SerializedName("projectDuring")
    private String mProjectDuring;


    /**
     * Shared instance returned by getInstance; fromJson and clearData also overwrite it.
     */
    private static NewTimelineData sTimelineData;

    private VCVideoClip mVcClipInfo;

    /**
     * 获取实例
     *
     * @return NewTimelineData
     */
    public synchronized static NewTimelineData getInstance() {
        // getInstance is synchronized on the class, so two threads cannot both create an instance
        // here. fromJson and clearData write the same static field without taking that lock.
        if (sTimelineData == null) {
            sTimelineData = new NewTimelineData();

        }
        return sTimelineData;
    }

    public void clearData() {
        // Only the static reference is cleared; this object and its lists stay as they were, and
        // the next getInstance call builds a new, empty timeline.
        sTimelineData = null;
    }

    /**
     * json转timeline
     *
     * @param timeLineString String
     * @return NewTimelineData
     */
    public NewTimelineData fromJson(String timeLineString) {
        // The parsed object becomes the shared instance, whatever object this was called on. The
        // class has a no-arg constructor, so Gson runs the field initializers, and lists missing
        // from the JSON stay empty rather than null.
        sTimelineData = GsonManager.getInstance().getGson().fromJson(timeLineString, NewTimelineData.class);
        return sTimelineData;
    }

    public List<VCVideoClip> getAllVideoClips() {
        List<VCVideoClip> list = new ArrayList<>();
        // Reads the shared instance, not this object, so calling it on an older reference still
        // returns the current timeline's clips.
        NewTimelineData data = NewTimelineData.getInstance();
        List<VCVideoTrack> tracks = data.getVideoTrackList();
        if (tracks.isEmpty()) {
            return list;
        }
        // Only the first video track is read, so clips on later tracks are left out. The raw cast
        // lets that track's clip list be treated as VCVideoClip elements.
        List<VCVideoClip> videoClipList = (List) tracks.get(0).getClipInfoList();
        if (!Util.isEmpty(videoClipList)) {
            // Copies the clips into a new list, so a caller can reorder or remove entries without
            // changing the track.
            for (int i = 0; i < videoClipList.size(); i++) {
                list.add(videoClipList.get(i));
            }
        }
        return list;
    }

    /**
     * 声轨列表
     *
     * @return List<VCAudioTrack>
     */
    public List<VCAudioTrack> getAudioTrackList() {
        return mVCAudioTrackList;
    }


    public String getCoverImagePath() {
        return mCoverImagePath;
    }

    public long getDuration() {
        return duration;
    }

    public VCVideoFx getFilterFx() {
        return mFilterFx;
    }

    public String getLastModifiedTime() {
        return mLastModifiedTime;
    }

    /**
     * 比例
     *
     * @return int
     */
    public int getMakeRatio() {
        return mMakeRatio;
    }

    public VCVideoClip getSelectedVCClipInfo() {
        return mVcClipInfo;
    }

    public List<VCTimelineVideoFxTrack> getTimelineVideoFxTrackList() {
        return mVCTimelineVideoFxTrackList;
    }

    public VCAdjustData getVCAdjustData() {
        return mVCAdjustData;
    }

    public List<VCStickerCaptionTrack> getVCStickerCaptionTrackList() {
        return mVCStickerCaptionTrackList;
    }

    public VCTheme getVCTheme() {
        return mVCTheme;
    }

    public List<VCTimelineVideoFxClip> getVCTimelineVideoFxClipList() {
        // JSON with an explicit null, or a call to setVCTimelineVideoFxClipList(null), can leave
        // the field null. It is recreated here, so this getter never returns null.
        if (mVCTimelineVideoFxClipList == null) {
            mVCTimelineVideoFxClipList = new ArrayList<>();
        }
        return mVCTimelineVideoFxClipList;
    }

    public NvsVideoResolution getVideoResolution() {
        return mVideoResolution;
    }

    /**
     * 视频轨列表
     *
     * @return List<VCVideoTrack>
     */
    public List<VCVideoTrack> getVideoTrackList() {
        return mVCVideoTrackList;
    }

    /**
     * 无轨道 返回 true
     *
     * @return boolean
     */
    public boolean hasTrack0() {
        // The result depends on the first audio track of the shared instance. No audio tracks
        // gives true, and a null first track gives false. A first track with a null or empty clip
        // list gives false, and one with at least one clip gives true. Later tracks are not
        // checked.
        List<VCAudioTrack> list = NewTimelineData.getInstance().getAudioTrackList();
        if (list.size() > 0) {
            VCAudioTrack audioTrack = list.get(0);
            if (audioTrack == null) {
                return false;
            } else if (audioTrack.getClipInfoList() == null || audioTrack.getClipInfoList().size() == 0) {
                return false;
            }
        }

        return true;
    }

    public void setCoverImagePath(String coverImagePath) {
        mCoverImagePath = coverImagePath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilterFx(VCVideoFx filterFx) {
        mFilterFx = filterFx;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        mLastModifiedTime = lastModifiedTime;
    }

    public void setMakeRatio(int makeRatio) {
        mMakeRatio = makeRatio;
    }

    public void setProjectDuring(String duration) {
        this.mProjectDuring = duration;
    }

    public void setProjectId(String projectId) {
        this.mProjectId = projectId;
    }


    public void setSelectedVCClipInfo(VCVideoClip vcClipInfo) {
        mVcClipInfo = vcClipInfo;
    }

    public void setVCTimelineVideoFxClipList(List<VCTimelineVideoFxClip> VCTimelineVideoFxClipList) {
        mVCTimelineVideoFxClipList = VCTimelineVideoFxClipList;
    }


    public void setVideoResolution(NvsVideoResolution videoResolution) {
        // Rounds the width down to a multiple of 4 and the height down to a multiple of 2; for
        // example, 1081x1921 becomes 1080x1920. The passed object is changed in place and stored
        // as it is, and a null argument throws NullPointerException.
        videoResolution.imageWidth = videoResolution.imageWidth - videoResolution.imageWidth % 4;
        videoResolution.imageHeight = videoResolution.imageHeight - videoResolution.imageHeight % 2;
        mVideoResolution = videoResolution;
    }

    /**
     * 转Json
     *
     * @return String
     */
    public String toJson() {
        // Serializes this object, which is not necessarily the shared instance. It uses the same
        // Gson as fromJson, so a round trip keeps the @SerializedName keys.
        return GsonManager.getInstance().getGson().toJson(this);
    }
}
