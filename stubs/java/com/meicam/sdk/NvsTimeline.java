// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps tracks, captions and the theme id in plain lists and fields, and returns what was stored.
 * Captions stay sorted by in point, so getFirstCaption and removeCaption walk them in order.
 * applyTheme and a caption style id passed to addCaption take any string, including null for the
 * theme, and report success without checking it against installed asset packages.
 */
public class NvsTimeline {
    final NvsVideoResolution videoRes;
    final NvsRational fps;
    final NvsAudioResolution audioRes;
    final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    final List<NvsAudioTrack> audioTracks = new ArrayList<>();
    final List<NvsTimelineCaption> captions = new ArrayList<>();
    String themeId;

    NvsTimeline(NvsVideoResolution videoRes, NvsRational fps, NvsAudioResolution audioRes) {
        this.videoRes = videoRes;
        this.fps = fps;
        this.audioRes = audioRes;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack(this);
        videoTracks.add(track);
        return track;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack(this);
        audioTracks.add(track);
        return track;
    }

    public int videoTrackCount() {
        return videoTracks.size();
    }

    public int audioTrackCount() {
        return audioTracks.size();
    }

    public NvsVideoTrack getVideoTrackByIndex(int index) {
        return index >= 0 && index < videoTracks.size() ? videoTracks.get(index) : null;
    }

    public NvsAudioTrack getAudioTrackByIndex(int index) {
        return index >= 0 && index < audioTracks.size() ? audioTracks.get(index) : null;
    }

    public boolean removeVideoTrack(int index) {
        if (index < 0 || index >= videoTracks.size()) return false;
        videoTracks.remove(index);
        return true;
    }

    public boolean applyTheme(String themeId) {
        this.themeId = themeId;
        return true;
    }

    /** Adds a caption; the list is kept in in-point order. */
    public NvsTimelineCaption addCaption(String text, long inPoint, long duration, String captionStylePackageId) {
        NvsTimelineCaption caption = new NvsTimelineCaption(text, inPoint, inPoint + duration);
        if (captionStylePackageId != null) caption.applyCaptionStyle(captionStylePackageId);
        int at = 0;
        while (at < captions.size() && captions.get(at).inPoint <= inPoint) at++;
        captions.add(at, caption);
        return caption;
    }

    public NvsTimelineCaption getFirstCaption() {
        return captions.isEmpty() ? null : captions.get(0);
    }

    /** Removes the caption and returns the one after it. */
    public NvsTimelineCaption removeCaption(NvsTimelineCaption caption) {
        int i = captions.indexOf(caption);
        if (i < 0) return null;
        captions.remove(i);
        return i < captions.size() ? captions.get(i) : null;
    }

    public boolean removeAudioTrack(int index) {
        if (index < 0 || index >= audioTracks.size()) return false;
        audioTracks.remove(index);
        return true;
    }

    public long getDuration() {
        long d = 0;
        for (NvsTrack t : videoTracks) d = Math.max(d, t.getDuration());
        return d;
    }

    public NvsVideoResolution getVideoRes() {
        return videoRes;
    }

}
