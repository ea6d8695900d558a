package cn.lanvabex.lib.video.edit.bean;

/**
 * An audio track of the timeline data; music goes on track 0, recordings on track 1.
 */
public class VCAudioTrack extends TrackInfo {
    public VCAudioTrack(int index) {
        super("audioTrack", index);
    }
}
