// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

public class NvsVideoTrack extends NvsTrack {
    NvsVideoTrack(NvsTimeline timeline) {
        super(timeline);
    }

    public NvsVideoClip appendClip(String filePath) {
        NvsAVFileInfo info = new NvsAVFileInfo(filePath);
        return appendClip(filePath, info, 0, info.duration);
    }

    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        return appendClip(filePath, new NvsAVFileInfo(filePath), trimIn, trimOut);
    }

    /** Inserts the clip before the first clip that starts at or after inPoint; the clips stay end to end. */
    public NvsVideoClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        NvsVideoClip clip = new NvsVideoClip(this, filePath, inPoint, trimIn, trimOut, new NvsAVFileInfo(filePath).image);
        int at = 0;
        while (at < clips.size() && clips.get(at).inPoint < inPoint) at++;
        clips.add(at, clip);
        relayout();
        return clip;
    }

    private NvsVideoClip appendClip(String filePath, NvsAVFileInfo info, long trimIn, long trimOut) {
        NvsVideoClip clip = new NvsVideoClip(this, filePath, getDuration(), trimIn, trimOut, info.image);
        clips.add(clip);
        return clip;
    }

    @Override
    public NvsVideoClip getClipByIndex(int index) {
        return (NvsVideoClip) super.getClipByIndex(index);
    }
}
