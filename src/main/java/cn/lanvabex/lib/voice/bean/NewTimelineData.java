/*
 * Holds one editing project's timeline (theme, video, audio, sticker/caption and effect tracks,
 * resources, resolution and volumes) as a process-wide singleton. getInstance creates the
 * singleton lazily, fromJson replaces it and clearData drops it. JSON keys come from the
 * @SerializedName annotations, and both toJson and fromJson go through the shared GsonHelper Gson.
 * getAllVideoClips, getRecordList, hasRecords and hasTrack0 read through getInstance() rather than
 * this, so they see the current singleton and create one if it was cleared. Recorded audio sits on
 * audio track index 1, while getAllVideoClips reads only video track 0.
 */
package cn.lanvabex.lib.voice.bean;

import cn.garbevel.common.utils.Util;
import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.edit.bean.VCAdjustData;
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack;
import cn.lanvabex.lib.video.edit.bean.VCResource;
import cn.lanvabex.lib.voice.edit.bean.VCStickerCaptionTrack;
import cn.lanvabex.lib.video.edit.bean.VCTheme;
import cn.lanvabex.lib.video.edit.bean.VCTimelineVideoFxClip;
import cn.lanvabex.lib.voice.edit.bean.VCTimelineVideoFxTrack;
import cn.lanvabex.lib.video.edit.bean.VCVideoClip;
import cn.lanvabex.lib.video.edit.bean.VCVideoFx;
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack;
import cn.lanvabex.lib.voice.util.gson.GsonHelper;

import com.google.gson.annotations.SerializedName;
import com.meicam.sdk.NvsVideoResolution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 时间轴数据类
 */
public class NewTimelineData {
    /**
     * Shared instance behind getInstance; null until first use or after clearData, and replaced
     * wholesale by fromJson.
     */
    private static NewTimelineData sTimelineData;
    @SerializedName("theme")
    private VCTheme mVCTheme;
    @SerializedName("videoTracks")
    private List<VCVideoTrack> mVCVideoTrackList = new ArrayList<>();
    @SerializedName("audioTracks")
    private List<VCAudioTrack> mVCAudioTrackList = new ArrayList<>();
    @SerializedName("stickerCaptionTracks")
    private List<VCStickerCaptionTrack> mVCStickerCaptionTrackList = new ArrayList<>();
    @SerializedName("timelineVideoFxTracks")
    private List<VCTimelineVideoFxTrack> mVCTimelineVideoFxTrackList = new ArrayList<>();
    @SerializedName("projectId")
    private String mProjectId;
    @SerializedName("projectDuring")
    private String mProjectDuring;
    @SerializedName("filterFx")
    private VCVideoFx mFilterFx;
    @SerializedName("resources")
    private List<VCResource> mVCResourceList = new ArrayList<>();
    @SerializedName("timelineVideoFxClips")
    private List<VCTimelineVideoFxClip> mVCTimelineVideoFxClipList = new ArrayList<>();
    @SerializedName("projectName")
    private String mProjectName;
    /**
     * Stored under the JSON key "aspectRatioMode"; 0 is the value on a newly built instance.
     */
    @SerializedName("aspectRatioMode")
    private int mMakeRatio = 0;
    @SerializedName("adjustData")
    private VCAdjustData mVCAdjustData = new VCAdjustData();
    @SerializedName("videoResolution")
    private NvsVideoResolution mVideoResolution;
    @SerializedName("coverImagePath")
    private String mCoverImagePath;
    @SerializedName("lastModifiedTime")
    private String mLastModifiedTime;
    /**
     * Marked transient, so under Gson's default exclusion the draft directory and selected clip
     * stay out of toJson and come back null after fromJson; they are set at runtime through their
     * setters.
     */
    private transient String mDraftDir;
    private transient VCVideoClip mVcClipInfo;
    private long duration;
    /**
     * Both volumes start at 100 on a newly constructed instance.
     */
    private float m_originVideoVolume = 100;                                                        //原视频音量大小
    private float m_recordVolume = 100;                                                             //录音的音量大小

    /**
     * Creates an empty timeline on the first call, or again after clearData, and returns that same
     * object until it is cleared or replaced.
     */
    public static NewTimelineData getInstance() {
        if (sTimelineData == null) {
            sTimelineData = new NewTimelineData();
        }
        return sTimelineData;
    }

    /**
     * Only drops the static reference; callers still holding the old object keep using it, and the
     * next getInstance starts from an empty timeline.
     */
    public void clearData() {
        sTimelineData = null;
    }

    /**
     * Parses into a new object and installs it as the singleton; the object this is called on is
     * left unchanged, so callers must use the returned value.
     */
    public NewTimelineData fromJson(String string) {
        sTimelineData = GsonHelper.getInstance().getGson().fromJson(string,
                NewTimelineData.class);
        return sTimelineData;
    }

    /**
     * Copies only the first video track's clips into a new list, casting each to VCVideoClip;
     * returns an empty list when there are no video tracks or track 0 has no clips.
     */
    public ArrayList<VCVideoClip> getAllVideoClips() {
        ArrayList<VCVideoClip> ret = new ArrayList<>();
        List<VCVideoTrack> videoTrackList = getInstance().getVideoTrackList();
        if (videoTrackList.isEmpty()) {
            return ret;
        }
        List videoClipList = videoTrackList.get(0).getClipInfoList();
        if (!Util.isEmpty(videoClipList)) {
            for (int i = 0; i < videoClipList.size(); i++) {
                ret.add((VCVideoClip) videoClipList.get(i));
            }
        }
        return ret;
    }

    public List<VCAudioTrack> getAudioTrackList() {
        return mVCAudioTrackList;
    }

    public String getCoverImagePath() {
        return mCoverImagePath;
    }

    public String getDraftDir() {
        return mDraftDir;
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

    public int getMakeRatio() {
        return mMakeRatio;
    }

    public float getOriginVideoVolume() {
        return m_originVideoVolume;
    }

    /**
     * Returns audio track index 1's getClipInfoList() result as is; null when fewer than two audio
     * tracks exist or that track or its list is null.
     */
    public ArrayList<ClipInfo> getRecordList() {
        List<VCAudioTrack> audioTracks = getInstance().getAudioTrackList();
        if (audioTracks != null
                && audioTracks.size() > 1
                && (audioTracks.get(1) != null)
                && (audioTracks.get(1).getClipInfoList() != null))
            return audioTracks.get(1).getClipInfoList();
        return null;
    }

    public float getRecordVolume() {
        return this.m_recordVolume;
    }

    /**
     * Snaps a playhead position to a nearby clip end. The caller's list is sorted in place by in
     * point, then scanned from the last clip back, so later clips are tested first.
     */
    public long getScrollToPosition(ArrayList<ClipInfo> clipList, long curPos) {
        Collections.sort(clipList, new Comparator<ClipInfo>() {
            @Override
            public int compare(ClipInfo o1, ClipInfo o2) {
                return Long.compare(o1.getInPoint(), o2.getInPoint());
            }
        });

        for (int i = clipList.size() - 1; i >= 0; i--) {
            if (clipList.get(i) == null) {
                continue;
            } else if (clipList.get(i).getInPoint() <= curPos && curPos <= clipList.get(i).getOutPoint()) {
                // Case 1: curPos is inside clip i and at most 100000 before its out point (100 ms
                // per the note, so positions are microseconds); it snaps forward, e.g. clip
                // [3000000, 5000000] with curPos 4950000 returns 5000000.
                if (clipList.get(i).getOutPoint() - curPos <= 100000) {   //100ms阈值
                    return clipList.get(i).getOutPoint();
                }
            }
            // Case 2: curPos is less than 100000 past clip i-1's out point and still before clip i
            // starts, so it snaps back; e.g. clips ending at 2000000 and starting at 3000000 with
            // curPos 2050000 return 2000000.
            if (i > 0) {
                if (clipList.get(i - 1) != null
                        && clipList.get(i - 1).getOutPoint() < curPos
                        && curPos - clipList.get(i - 1).getOutPoint() < 100000) {
                    if (curPos < clipList.get(i).getInPoint()) {
                        return clipList.get(i - 1).getOutPoint();
                    }
                }
            }
            // Case 3: only the last clip catches positions beyond every clip; curPos less than
            // 100000 past its out point snaps back to that out point.
            if (i == clipList.size() - 1) {
                if (clipList.get(i).getOutPoint() < curPos) {
                    if (curPos - clipList.get(i).getOutPoint() < 100000) {
                        return clipList.get(i).getOutPoint();
                    }
                }
            }
        }
        // No clip end lies within the threshold, so the position is returned unchanged.
        return curPos;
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

    /**
     * Replaces a null list, from setVCTimelineVideoFxClipList(null) or a JSON null, with an empty
     * one so callers can add to the result directly.
     */
    public List<VCTimelineVideoFxClip> getVCTimelineVideoFxClipList() {
        if (mVCTimelineVideoFxClipList == null) {
            mVCTimelineVideoFxClipList = new ArrayList<>();
        }
        return mVCTimelineVideoFxClipList;
    }

    public NvsVideoResolution getVideoResolution() {
        return mVideoResolution;
    }

    public List<VCVideoTrack> getVideoTrackList() {
        return mVCVideoTrackList;
    }

    /**
     * True only when audio track index 1 exists and holds at least one clip; track 0 is checked
     * separately by hasTrack0.
     */
    public boolean hasRecords() {
        List<VCAudioTrack> audioTracks = getInstance().getAudioTrackList();
        if (audioTracks != null && audioTracks.size() > 1 && (audioTracks.get(1) != null) && (audioTracks.get(1).getClipInfoList() != null)) {
            if (audioTracks.get(1).getClipInfoList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when there are no audio tracks at all, false when track 0 is null or has no
     * clips, and true otherwise.
     */
    public boolean hasTrack0() {
        List<VCAudioTrack> audioTracks = getInstance().getAudioTrackList();
        if (audioTracks.size() <= 0) {
            return true;
        }
        VCAudioTrack track = audioTracks.get(0);
        if (track == null || track.getClipInfoList() == null || track.getClipInfoList().size() == 0) {
            return false;
        }
        return true;
    }

    public void setCoverImagePath(String coverImagePath) {
        mCoverImagePath = coverImagePath;
    }

    public void setDraftDir(String dir) {
        mDraftDir = dir;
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

    public void setOriginVideoVolume(float originVideoVolume) {
        this.m_originVideoVolume = originVideoVolume;
    }

    public void setProjectDuring(String projectDuring) {
        mProjectDuring = projectDuring;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public void setRecordVolume(float recordVolume) {
        this.m_recordVolume = recordVolume;
    }

    public void setSelectedVCClipInfo(VCVideoClip clipInfo) {
        mVcClipInfo = clipInfo;
    }

    public void setVCTimelineVideoFxClipList(List<VCTimelineVideoFxClip> timelineVideoFxClipList) {
        mVCTimelineVideoFxClipList = timelineVideoFxClipList;
    }

    /**
     * The argument must not be null and is modified in place before it is stored, so the caller's
     * object changes too; e.g. 1082x607 becomes 1080x606.
     */
    public void setVideoResolution(NvsVideoResolution videoResolution) {
        // 宽对齐到4，高对齐到2
        int wAlign = videoResolution.imageWidth % 4;
        int hAlign = videoResolution.imageHeight % 2;
        videoResolution.imageWidth -= wAlign;
        videoResolution.imageHeight -= hAlign;
        mVideoResolution = videoResolution;
    }

    public String toJson() {
        // Serializes the object this is called on, not necessarily the singleton; fromJson turns
        // the string back into a new singleton.
        return GsonHelper.getInstance().getGson().toJson(NewTimelineData.this);
    }
}
