package cn.lanvabex.lib.video.edit.bean;

/**
 * A video track of the timeline data; track 0 is the main track, the others hold overlays.
 */
public class VCVideoTrack extends TrackInfo {
    public VCVideoTrack(int index) {
        super("videoTrack", index);
    }
}
