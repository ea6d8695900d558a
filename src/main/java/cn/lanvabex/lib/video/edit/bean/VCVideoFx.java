package cn.lanvabex.lib.video.edit.bean;

import cn.lanvabex.lib.voice.edit.bean.VCVideoRegion;

import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;

import java.util.HashMap;
import java.util.Map;

/**
 * An effect on a video clip or the filter of the timeline: builtin (subType is the effect name)
 * or package; float parameters and an optional region are applied when it is bound.
 */
public class VCVideoFx extends NvsObject<NvsVideoFx> {
    private String type = "builtin";
    private String subType;
    private String desc;
    private float intensity = 1;
    private Map<String, Float> floatVals = new HashMap<>();
    private VCVideoRegion videoRegion;

    public NvsVideoFx bindToTimeline(NvsVideoClip clip) {
        if (clip == null || subType == null) {
            return null;
        }
        NvsVideoFx fx = "package".equals(type) ? clip.appendPackagedFx(subType) : clip.appendBuiltinFx(subType);
        setObject(fx);
        if (fx != null) {
            fx.setFilterIntensity(intensity);
            for (Map.Entry<String, Float> e : floatVals.entrySet()) {
                fx.setFloatVal(e.getKey(), e.getValue());
            }
            if (videoRegion != null && videoRegion.getRegion() != null) {
                fx.setRegion(videoRegion.getRegion());
                fx.setRegional(videoRegion.isRegional());
            }
        }
        return fx;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFloatVal(String key, float value) {
        floatVals.put(key, value);
        if (getObject() != null) {
            getObject().setFloatVal(key, value);
        }
    }

    public VCVideoRegion getVideoRegion() {
        return videoRegion;
    }

    public void setVideoRegion(VCVideoRegion videoRegion) {
        this.videoRegion = videoRegion;
    }
}
