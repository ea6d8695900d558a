/*
 * Describes one clip effect by builtin name and float parameters and applies it to an engine clip.
 * bindToTimeline appends the builtin effect named by subType and copies every stored float onto
 * it. setFloatVal stores the value and also sets it on a bound effect, so the preview changes at
 * once and the next bind gives the same result.
 */
package cn.lanvabex.lib.video.edit.bean;

import cn.lanvabex.lib.voice.edit.bean.VCVideoRegion;

import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsFx;

import java.util.HashMap;
import java.util.Map;

/**
 * An effect on a video clip: a builtin effect (subType is its name) with float parameters, applied
 * when it is bound, and the region it is limited to.
 */
public class VCVideoFx extends NvsObject<NvsFx> {
    private String type = "builtin";
    private String subType;
    private String desc;
    private Map<String, Float> floatVals = new HashMap<>();
    private VCVideoRegion videoRegion;

    public NvsFx bindToTimeline(NvsVideoClip clip) {
        // Without a sub type there is no effect name to append.
        if (clip == null || subType == null) {
            return null;
        }
        // The effect goes at the end of the clip's effect list.
        NvsFx fx = clip.appendBuiltinFx(subType);
        setObject(fx);
        if (fx != null) {
            for (Map.Entry<String, Float> e : floatVals.entrySet()) {
                fx.setFloatVal(e.getKey(), e.getValue());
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
        // Stored first, so the value survives a rebuild even when no effect is bound yet.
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
