package cn.lanvabex.lib.video.edit.bean;

/**
 * Picture adjustments of the timeline (0 means unchanged).
 */
public class VCAdjustData {
    public float brightness;
    public float contrast;
    public float saturation;
}
