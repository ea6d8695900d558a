package cn.lanvabex.lib.video.edit.bean;

import com.meicam.sdk.NvsTimelineVideoFx;

/**
 * An effect that covers a time range of the whole timeline.
 */
public class VCTimelineVideoFxClip extends ClipInfo {
    public VCTimelineVideoFxClip() {
        super("timelineVideoFx");
    }

    @Override
    public NvsTimelineVideoFx getObject() {
        return (NvsTimelineVideoFx) super.getObject();
    }
}
