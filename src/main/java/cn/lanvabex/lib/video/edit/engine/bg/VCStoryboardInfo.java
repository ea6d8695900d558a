package cn.lanvabex.lib.video.edit.engine.bg;

import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsFx;

import java.util.HashMap;
import java.util.Map;

/**
 * A storyboard effect (crop, transform, background) of a video clip: its xml and the string and
 * boolean parameters set on the engine's "Storyboard" effect when it is attached to a clip.
 */
public class VCStoryboardInfo {
    protected String classType = "StoryboardInfo";
    protected String subType;
    private String storyboardXml;
    private final Map<String, String> stringVals = new HashMap<>();
    private final Map<String, Boolean> booleanVals = new HashMap<>();
    private transient NvsFx fx;

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setStoryboardXml(String storyboardXml) {
        this.storyboardXml = storyboardXml;
    }

    public String getStoryboardXml() {
        return storyboardXml;
    }

    public void setStringVal(String key, String value) {
        stringVals.put(key, value);
    }

    public String getStringVal(String key) {
        return stringVals.get(key);
    }

    public void setBooleanVal(String key, boolean value) {
        booleanVals.put(key, value);
    }

    /** Adds the storyboard effect to the clip (the sub type names it in the clip's list). */
    public NvsFx attachToClip(NvsVideoClip clip, String subType) {
        if (clip == null) {
            return null;
        }
        fx = clip.appendBuiltinFx("Storyboard");
        if (fx != null) {
            if (storyboardXml != null) {
                fx.setStringVal("Description String", storyboardXml);
            }
            for (Map.Entry<String, String> e : stringVals.entrySet()) {
                fx.setStringVal(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, Boolean> e : booleanVals.entrySet()) {
                fx.setBooleanVal(e.getKey(), e.getValue());
            }
        }
        return fx;
    }
}
