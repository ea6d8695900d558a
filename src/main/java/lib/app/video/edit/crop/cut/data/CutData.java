package lib.app.video.edit.crop.cut.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The crop of a clip: the chosen ratio (0 is free) and the transform (transX, transY, scaleX,
 * scaleY, rotationZ) that places the picture in the crop box.
 */
public class CutData {
    private int ratio;
    private Map<String, Float> transformData = new HashMap<>();

    public CutData() {
        transformData.put("transX", 0f);
        transformData.put("transY", 0f);
        transformData.put("scaleX", 1f);
        transformData.put("scaleY", 1f);
        transformData.put("rotationZ", 0f);
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public Map<String, Float> getTransformData() {
        return transformData;
    }

    public void setTransformData(Map<String, Float> transformData) {
        this.transformData = transformData;
    }
}
