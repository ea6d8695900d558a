// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

public class NvsAudioClip extends NvsClip {
    long fadeInDuration;
    long fadeOutDuration;

    NvsAudioClip(NvsTrack track, String filePath, long inPoint, long trimIn, long trimOut) {
        super(track, filePath, inPoint, trimIn, trimOut);
    }

    public void setFadeInDuration(long duration) {
        fadeInDuration = duration;
    }

    public void setFadeOutDuration(long duration) {
        fadeOutDuration = duration;
    }

    public long getFadeInDuration() {
        return fadeInDuration;
    }

    public long getFadeOutDuration() {
        return fadeOutDuration;
    }
}
