/*
 * Models a clip of a video track and binds it to an engine video track. appendToTimeline puts the
 * clip right after the track's last clip and bindToTimeline puts it at its stored inPoint; both go
 * through attach, which applies speed, volume, clip effects and storyboard effects and then reads
 * the in and out points back from the engine. Effects live in videoFxs and storyboardInfos, so
 * each rebuild can apply them again, and removeVideoFx drops an effect both from the list and from
 * the bound engine clip.
 */
package cn.lanvabex.lib.video.edit.bean;

import android.graphics.RectF;

import cn.lanvabex.lib.video.edit.engine.bg.VCStoryboardInfo;

import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;

import lib.app.video.edit.crop.cut.data.CutData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A photo or video clip of a video track. videoType is "video", "image" or "holder" (the black
 * filler that pads the main track); a clip whose source is gone points at the invalid asset.
 */
public class VCVideoClip extends ClipInfo {
    /**
     * isInvalid compares filePath with this exact string.
     */
    public static final String INVALID_PATH = "assets:/ic_invalid.png";
    private String videoType = "video";
    private int ratio;
    private CutData cutData;
    private int[] rectSize;
    private RectF regionRect;
    private float[] originRegionData;
    private Map<String, Float> originTransFromData;
    private List<VCVideoFx> videoFxs = new ArrayList<>();
    private Map<String, VCStoryboardInfo> storyboardInfos = new HashMap<>();

    public VCVideoClip() {
        super("video");
    }

    public VCVideoClip(String filePath, String videoType, long originalDuring) {
        super("video");
        this.filePath = filePath;
        this.videoType = videoType;
        this.originalDuring = originalDuring;
        // The trim out starts at the full source length, so a new clip plays its whole source.
        this.trimOut = originalDuring;
    }

    /** Appends the clip to the end of the engine track and applies speed, volume and effects. */
    public NvsVideoClip appendToTimeline(NvsVideoTrack track) {
        if (track == null) {
            return null;
        }
        // appendClip takes no position: the engine places the clip after the track's last clip,
        // and the stored inPoint is not used.
        NvsVideoClip clip = track.appendClip(filePath, trimIn, trimOut);
        return attach(clip);
    }

    @Override
    public Object bindToTimeline(Object track) {
        if (!(track instanceof NvsVideoTrack)) {
            return null;
        }
        NvsVideoClip clip = ((NvsVideoTrack) track).addClip(filePath, inPoint, trimIn, trimOut);
        return attach(clip);
    }

    private NvsVideoClip attach(NvsVideoClip clip) {
        setObject(clip);
        if (clip == null) {
            return null;
        }
        // Speed is set before the points are read at the end, so the stored out point reflects the
        // length after the speed change.
        if (speed != 1) {
            clip.changeSpeed(speed);
        }
        clip.setVolumeGain(volume, volume);
        // Effects are appended in list order, so the engine's effect order on the clip follows
        // videoFxs.
        for (VCVideoFx fx : videoFxs) {
            fx.bindToTimeline(clip);
        }
        // The map key is passed on as the storyboard's sub type.
        for (Map.Entry<String, VCStoryboardInfo> e : storyboardInfos.entrySet()) {
            e.getValue().attachToClip(clip, e.getKey());
        }
        // The engine's points overwrite the stored ones; after an append, inPoint becomes the end
        // of the previous clip.
        inPoint = clip.getInPoint();
        outPoint = clip.getOutPoint();
        return clip;
    }

    @Override
    public void setVolume(float volume) {
        super.setVolume(volume);
        if (getObject() != null) {
            getObject().setVolumeGain(volume, volume);
        }
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public boolean isInvalid() {
        return INVALID_PATH.equals(filePath);
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getRatio() {
        return ratio;
    }

    public CutData getCutData() {
        return cutData;
    }

    public void setCutData(CutData cutData) {
        this.cutData = cutData;
    }

    public void setRectSize(int[] rectSize) {
        this.rectSize = rectSize;
    }

    public void setRegionRect(RectF regionRect) {
        this.regionRect = regionRect;
    }

    public void setOriginRegionData(float[] originRegionData) {
        this.originRegionData = originRegionData;
    }

    public void setOriginTransFromData(Map<String, Float> originTransFromData) {
        this.originTransFromData = originTransFromData;
    }

    public List<VCVideoFx> getVideoFxs() {
        return videoFxs;
    }

    public VCVideoFx getVideoFx(String subType) {
        for (VCVideoFx fx : videoFxs) {
            // The first effect with a matching sub type wins; a null subType argument throws
            // NullPointerException here.
            if (subType.equals(fx.getSubType())) {
                return fx;
            }
        }
        return null;
    }

    /** Drops the effect from the list and from the engine clip. */
    public void removeVideoFx(String subType) {
        VCVideoFx fx = getVideoFx(subType);
        if (fx == null) {
            return;
        }
        videoFxs.remove(fx);
        NvsVideoClip clip = getObject();
        if (clip != null) {
            // Walks from the end so that removing index i does not shift the indices still to be
            // checked; matching is by identity with the effect's bound engine object.
            for (int i = clip.getFxCount() - 1; i >= 0; i--) {
                if (clip.getFxByIndex(i) == fx.getObject()) {
                    clip.removeFx(i);
                }
            }
        }
    }

    public Map<String, VCStoryboardInfo> getStoryboardInfos() {
        return storyboardInfos;
    }

    public void addStoryboardInfo(String subType, VCStoryboardInfo info) {
        // A storyboard with the same sub type replaces the earlier one.
        storyboardInfos.put(subType, info);
    }

    @Override
    public NvsVideoClip getObject() {
        return (NvsVideoClip) super.getObject();
    }
}
