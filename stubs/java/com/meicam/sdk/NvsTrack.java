// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTrack {
    final NvsTimeline timeline;
    final List<NvsClip> clips = new ArrayList<>();
    float volumeLeft = 1;
    float volumeRight = 1;

    NvsTrack(NvsTimeline timeline) {
        this.timeline = timeline;
    }

    /** Lays the clips end to end again after one changed length or was removed. */
    void relayout() {
        long at = 0;
        for (NvsClip c : clips) {
            long length = c.outPoint - c.inPoint;
            c.inPoint = at;
            c.outPoint = at + length;
            at = c.outPoint;
        }
    }

    public int getClipCount() {
        return clips.size();
    }

    public NvsClip getClipByIndex(int index) {
        return index >= 0 && index < clips.size() ? clips.get(index) : null;
    }

    public boolean removeClip(int index, boolean keepSpace) {
        if (index < 0 || index >= clips.size()) return false;
        clips.remove(index);
        if (!keepSpace) relayout();
        return true;
    }

    public long getDuration() {
        return clips.isEmpty() ? 0 : clips.get(clips.size() - 1).outPoint;
    }

    public int getIndex() {
        List<? extends NvsTrack> list = this instanceof NvsVideoTrack ? timeline.videoTracks : timeline.audioTracks;
        return list.indexOf(this);
    }

    public void setVolumeGain(float left, float right) {
        volumeLeft = left;
        volumeRight = right;
    }
}
