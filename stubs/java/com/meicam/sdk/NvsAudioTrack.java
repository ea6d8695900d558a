// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

public class NvsAudioTrack extends NvsTrack {
    NvsAudioTrack(NvsTimeline timeline) {
        super(timeline);
    }

    /** Audio clips keep their own in points: nothing moves when one changes. */
    @Override
    void relayout() {
    }

    public NvsAudioClip addClip(String filePath, long inPoint, long trimIn, long trimOut) {
        NvsAudioClip clip = new NvsAudioClip(this, filePath, inPoint, trimIn, trimOut);
        int at = 0;
        while (at < clips.size() && clips.get(at).inPoint <= inPoint) at++;
        clips.add(at, clip);
        return clip;
    }

    @Override
    public NvsAudioClip getClipByIndex(int index) {
        return (NvsAudioClip) super.getClipByIndex(index);
    }
}
