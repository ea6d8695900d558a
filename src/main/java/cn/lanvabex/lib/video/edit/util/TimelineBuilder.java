/*
 * Creates engine timelines and fills them from the shared NewTimelineData. buildTimeline makes a
 * new timeline and rebuildTimeline empties an existing one; both end in fill, which binds each
 * data track and clip to newly created engine objects, replacing what getObject returned before,
 * and writes the resulting duration back into the data. The engine's NvsStreamingContext must
 * already exist, or createTimeline returns null and nothing is filled.
 */
package cn.lanvabex.lib.video.edit.util;

import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack;
import cn.lanvabex.lib.video.edit.bean.VCStickerCaptionTrack;
import cn.lanvabex.lib.video.edit.bean.VCTheme;
import cn.lanvabex.lib.video.edit.bean.VCVideoClip;
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack;
import cn.lanvabex.lib.video.util.ClipUtils;

import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.util.Collections;
import java.util.List;

/**
 * Builds engine timelines: an empty one of a given size, or one filled from the shared timeline
 * data (video tracks, audio tracks, captions and theme).
 */
public final class TimelineBuilder {
    private TimelineBuilder() {
    }

    /** An empty 25 fps timeline with 44.1 kHz stereo audio. */
    public static NvsTimeline createTimeline(NvsVideoResolution resolution) {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context == null || resolution == null) {
            return null;
        }
        // A missing pixel aspect ratio defaults to 1:1; this changes the resolution object that
        // was passed in.
        if (resolution.imagePAR == null) {
            resolution.imagePAR = new NvsRational(1, 1);
        }
        NvsAudioResolution audio = new NvsAudioResolution();
        audio.sampleRate = 44100;
        audio.channelCount = 2;
        // Returns null when the engine cannot create the timeline.
        return context.createTimeline(resolution, new NvsRational(25, 1), audio);
    }

    /** The size of the data, or of its first clip when the data has none yet. */
    public static NvsVideoResolution resolution() {
        NewTimelineData data = NewTimelineData.getInstance();
        // The size is worked out once and kept in the data, so later calls return it even after
        // the clips change; with no clips a null path goes to ClipUtils.
        if (data.getVideoResolution() == null) {
            VCVideoClip first = ClipListUtil.getMainTrack().getClipInfoList().isEmpty()
                    ? null : (VCVideoClip) ClipListUtil.getMainTrack().getClipInfoList().get(0);
            data.setVideoResolution(ClipUtils.getVideoResolution(first == null ? null : first.getFilePath()));
        }
        return data.getVideoResolution();
    }

    /** A new timeline holding the timeline data; for compiling, the engine objects are kept apart. */
    public static NvsTimeline buildTimeline(boolean forCompile) {
        NvsTimeline timeline = createTimeline(resolution());
        if (timeline != null) {
            // fill runs only on a created timeline.
            fill(timeline);
        }
        return timeline;
    }

    /** Empties the timeline and fills it again from the timeline data, keeping the same object. */
    public static void rebuildTimeline(NvsTimeline timeline, boolean changeFragment) {
        if (timeline == null) {
            return;
        }
        // Always removes index 0 until no video track is left; the audio loop below does the same.
        while (timeline.videoTrackCount() > 0) {
            timeline.removeVideoTrack(0);
        }
        while (timeline.audioTrackCount() > 0) {
            timeline.removeAudioTrack(0);
        }
        NvsTimelineCaption caption = timeline.getFirstCaption();
        while (caption != null) {
            // removeCaption returns the caption after the removed one, so the loop removes every
            // caption in turn.
            caption = timeline.removeCaption(caption);
        }
        fill(timeline);
    }

    public static void rebuild(NvsTimeline timeline, boolean changeFragment) {
        rebuildTimeline(timeline, changeFragment);
    }

    private static void fill(NvsTimeline timeline) {
        NewTimelineData data = NewTimelineData.getInstance();
        List<VCVideoTrack> videoTracks = data.getVideoTrackList();
        for (int i = 0; i < videoTracks.size(); i++) {
            VCVideoTrack track = videoTracks.get(i);
            // Engine tracks are appended in data list order, so engine track indices match data
            // indices.
            NvsVideoTrack engineTrack = timeline.appendVideoTrack();
            track.setObject(engineTrack);
            // Sorted in place in the shared data, so the main track's append order follows
            // ClipInfo order.
            Collections.sort(track.getClipInfoList());
            for (ClipInfo clip : track.getClipInfoList()) {
                // Main-track clips are appended end to end and their stored in points are
                // overwritten; clips of other tracks go to their stored in points.
                if (i == 0) {
                    ((VCVideoClip) clip).appendToTimeline(engineTrack);
                } else {
                    clip.bindToTimeline(engineTrack);
                }
            }
        }
        for (VCAudioTrack track : data.getAudioTrackList()) {
            NvsAudioTrack engineTrack = timeline.appendAudioTrack();
            track.setObject(engineTrack);
            for (ClipInfo clip : track.getClipInfoList()) {
                // Audio clips are bound in stored order and are not sorted here.
                clip.bindToTimeline(engineTrack);
            }
        }
        for (VCStickerCaptionTrack track : data.getVCStickerCaptionTrackList()) {
            for (ClipInfo clip : track.getClipInfoList()) {
                // Caption and sticker clips are bound to the timeline itself rather than to a
                // track.
                clip.bindToTimeline(timeline);
            }
        }
        VCTheme theme = data.getVCTheme();
        if (theme != null && theme.getThemePackageId() != null) {
            timeline.applyTheme(theme.getThemePackageId());
        }
        // Read after every clip is bound, so the stored duration covers all tracks.
        data.setDuration(timeline.getDuration());
    }
}
