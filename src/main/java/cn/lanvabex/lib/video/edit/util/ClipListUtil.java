/*
 * Static lookups and edits over the single NewTimelineData instance, which all the methods read
 * and change in place. Video-track methods find clips by track index and position; audio and
 * caption/sticker methods grow their track lists on demand and keep each track's clips in ClipInfo
 * order with Collections.sort. syncTimeline and refreshAudioTracks copy engine clip times back
 * into the data after the engine has moved or changed clips, and also store the timeline's
 * duration. parseCutData and the format methods turn storyboard text and microsecond times into
 * values and labels.
 */
package cn.lanvabex.lib.video.edit.util;

import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.edit.bean.TrackInfo;
import cn.lanvabex.lib.video.edit.bean.VCAudioClip;
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack;
import cn.lanvabex.lib.video.edit.bean.VCStickerCaptionTrack;
import cn.lanvabex.lib.video.edit.bean.VCVideoClip;
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack;

import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsTimeline;

import lib.app.video.edit.crop.cut.data.CutData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lookups over the shared timeline data (NewTimelineData): the main video track and its clips,
 * the audio tracks, the caption/sticker tracks, and the time labels of the editor.
 */
public final class ClipListUtil {
    private ClipListUtil() {
    }

    private static NewTimelineData data() {
        return NewTimelineData.getInstance();
    }

    /** Track 0 of the video tracks, created when the data has none. */
    public static VCVideoTrack getMainTrack() {
        // Track 0 is added when missing, so main-track calls never return null; this changes the
        // shared data.
        List<VCVideoTrack> tracks = data().getVideoTrackList();
        if (tracks.isEmpty()) {
            tracks.add(new VCVideoTrack(0));
        }
        return tracks.get(0);
    }

    public static VCVideoTrack getMainVideoTrack() {
        return getMainTrack();
    }

    public static List<ClipInfo> getVideoClipList() {
        return getMainTrack().getClipInfoList();
    }

    public static List<ClipInfo> getVideoClips() {
        return getVideoClipList();
    }

    public static List<ClipInfo> getMainTrackClips() {
        return getVideoClipList();
    }

    public static List<ClipInfo> getClipInfoList() {
        return getVideoClipList();
    }

    public static VCVideoClip getLastClip() {
        List<ClipInfo> clips = getVideoClipList();
        // The cast requires every main-track entry to be a VCVideoClip; an empty track gives null.
        return clips.isEmpty() ? null : (VCVideoClip) clips.get(clips.size() - 1);
    }

    public static long getMainTrackDuration() {
        VCVideoClip last = getLastClip();
        // The main track's clips are appended end to end when the timeline is built, so the last
        // out point is the track length; an empty track gives 0.
        return last == null ? 0 : last.getOutPoint();
    }

    /** Length of all main track clips as they play, e.g. a 4 s clip at speed 2 counts 2 s. */
    public static long getTotalDuration() {
        long total = 0;
        for (ClipInfo clip : getVideoClipList()) {
            // Holder fillers are left out. E.g. a trim of 0 to 4,000,000 at speed 2 adds
            // 2,000,000; the cast to long drops fractions.
            if (!"holder".equals(((VCVideoClip) clip).getVideoType())) {
                total += (long) ((clip.getTrimOut() - clip.getTrimIn()) / clip.getSpeed());
            }
        }
        return total;
    }

    private static TrackInfo videoTrack(int trackIndex) {
        List<VCVideoTrack> tracks = data().getVideoTrackList();
        // An index outside the list gives null instead of an exception.
        return trackIndex >= 0 && trackIndex < tracks.size() ? tracks.get(trackIndex) : null;
    }

    private static ClipInfo find(TrackInfo track, long position, boolean inside) {
        if (track == null) {
            return null;
        }
        for (ClipInfo clip : track.getClipInfoList()) {
            // A clip starting exactly at the position always matches; with inside, one with in <=
            // position < out matches too, and the first match in list order wins.
            if (clip.getInPoint() == position || inside && clip.getInPoint() <= position && position < clip.getOutPoint()) {
                return clip;
            }
        }
        return null;
    }

    /** The clip of video track trackIndex that starts at or covers the position. */
    public static ClipInfo getClipAt(int trackIndex, long position) {
        // E.g. with clips at 0–2,000,000 and 2,000,000–5,000,000, position 2,000,000 gives the
        // second clip, since the first one's out point is excluded.
        return find(videoTrack(trackIndex), position, true);
    }

    public static ClipInfo getVideoClip(int trackIndex, long inPoint) {
        return getClipAt(trackIndex, inPoint);
    }

    public static VCVideoClip findVideoClip(int trackIndex, long inPoint) {
        return (VCVideoClip) getClipAt(trackIndex, inPoint);
    }

    public static List<ClipInfo> getClipList(int trackIndex) {
        TrackInfo track = videoTrack(trackIndex);
        // A missing track gives a new empty list, so adding to it does not change the data.
        return track == null ? new ArrayList<>() : track.getClipInfoList();
    }

    private static TrackInfo audioTrack(int trackIndex) {
        List<VCAudioTrack> tracks = data().getAudioTrackList();
        return trackIndex >= 0 && trackIndex < tracks.size() ? tracks.get(trackIndex) : null;
    }

    public static VCAudioClip getAudioClip(int trackIndex, int inPoint) {
        // Audio lookups need the exact in point; a position inside a clip finds nothing.
        return (VCAudioClip) find(audioTrack(trackIndex), inPoint, false);
    }

    public static VCAudioClip findAudioClip(int trackIndex, long inPoint) {
        return (VCAudioClip) find(audioTrack(trackIndex), inPoint, false);
    }

    private static VCAudioTrack audioTrackAt(int index) {
        List<VCAudioTrack> tracks = data().getAudioTrackList();
        // Empty tracks numbered by their place in the list are added until the index exists; e.g.
        // index 1 on an empty list adds tracks 0 and 1.
        while (tracks.size() <= index) {
            tracks.add(new VCAudioTrack(tracks.size()));
        }
        return tracks.get(index);
    }

    /** Files the clip under the audio track the engine track stands for, kept in time order. */
    public static void addAudioClipInfo(NvsAudioTrack track, VCAudioClip clip) {
        // Without an engine track the clip's own index picks the track; with one, the engine
        // track's index wins and is copied onto the clip.
        VCAudioTrack audioTrack = audioTrackAt(track == null ? clip.getIndex() : track.getIndex());
        if (track != null) {
            audioTrack.setObject(track);
            clip.setIndex(track.getIndex());
        }
        // The contains check keeps a clip that is added again from appearing twice, and the sort
        // then keeps the track in ClipInfo order.
        if (!audioTrack.getClipInfoList().contains(clip)) {
            audioTrack.getClipInfoList().add(clip);
        }
        Collections.sort(audioTrack.getClipInfoList());
    }

    public static void bindAudioClip(NvsAudioTrack track, VCAudioClip clip) {
        addAudioClipInfo(track, clip);
    }

    /** Reads the times of every audio clip back from its engine clip. */
    public static void refreshAudioTracks(NvsTimeline timeline) {
        for (VCAudioTrack track : data().getAudioTrackList()) {
            for (ClipInfo clip : track.getClipInfoList()) {
                ((VCAudioClip) clip).loadData(((VCAudioClip) clip).getObject());
            }
        }
        // The duration is only updated when a timeline is given.
        if (timeline != null) {
            data().setDuration(timeline.getDuration());
        }
    }

    /** Reads the times of the video clips back from the engine after clips moved or changed. */
    public static void syncTimeline(NvsTimeline timeline) {
        for (VCVideoTrack track : data().getVideoTrackList()) {
            for (ClipInfo clip : track.getClipInfoList()) {
                Object object = clip.getObject();
                // Clips with no engine clip keep their stored times.
                if (object instanceof NvsClip) {
                    clip.setInPoint(((NvsClip) object).getInPoint());
                    clip.setOutPoint(((NvsClip) object).getOutPoint());
                }
            }
        }
        // Audio times and the duration are refreshed after the video clips.
        refreshAudioTracks(timeline);
    }

    /** True when a track after the first holds audio (the recordings). */
    public static boolean hasExtraAudioTracks() {
        List<VCAudioTrack> tracks = data().getAudioTrackList();
        // Starts at 1, so clips on track 0 never count.
        for (int i = 1; i < tracks.size(); i++) {
            if (!tracks.get(i).getClipInfoList().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldKeepExtraTracks() {
        return hasExtraAudioTracks();
    }

    public static boolean hasOriginalAudioTrack() {
        return data().hasTrack0();
    }

    private static VCStickerCaptionTrack captionTrack(int index) {
        List<VCStickerCaptionTrack> tracks = data().getVCStickerCaptionTrackList();
        // Grows the list as audioTrackAt does, numbering new tracks by their place in the list.
        while (tracks.size() <= index) {
            tracks.add(new VCStickerCaptionTrack(tracks.size()));
        }
        return tracks.get(index);
    }

    /** Clips of the caption/sticker tracks of one kind ("caption", "sticker", "compound_caption"). */
    public static List<ClipInfo> getClipList(String type) {
        List<ClipInfo> list = new ArrayList<>();
        for (VCStickerCaptionTrack track : data().getVCStickerCaptionTrackList()) {
            for (ClipInfo clip : track.getClipInfoList()) {
                // type must be non-null, since equals is called on it.
                if (type.equals(clip.getType())) {
                    list.add(clip);
                }
            }
        }
        return list;
    }

    public static List<ClipInfo> getCaptionClipInfos() {
        return getClipList("caption");
    }

    public static ClipInfo getClip(int trackIndex, long inPoint) {
        List<VCStickerCaptionTrack> tracks = data().getVCStickerCaptionTrackList();
        // Unlike captionTrack, a missing track is not created here; the lookup needs the exact in
        // point.
        return trackIndex >= 0 && trackIndex < tracks.size() ? find(tracks.get(trackIndex), inPoint, false) : null;
    }

    public static ClipInfo findCaptionClip(int trackIndex, long inPoint) {
        return getClip(trackIndex, inPoint);
    }

    public static void addClip(int trackIndex, ClipInfo clip) {
        // The clip takes the track index before insertion; captions use it as their z value when
        // bound.
        clip.setIndex(trackIndex);
        List<ClipInfo> clips = captionTrack(trackIndex).getClipInfoList();
        clips.add(clip);
        // Sorted after every add, so the track stays in ClipInfo order.
        Collections.sort(clips);
    }

    public static void removeClip(int trackIndex, long inPoint) {
        // Removes only a clip that starts exactly at inPoint; other positions leave the track
        // unchanged.
        ClipInfo clip = getClip(trackIndex, inPoint);
        if (clip != null) {
            captionTrack(trackIndex).getClipInfoList().remove(clip);
        }
    }

    /** "mm:ss" of a timeline position in microseconds, e.g. 65,400,000 gives "01:05". */
    public static String formatTime(long us) {
        // Negative times clamp to 0 and the division drops fractions; past 99 minutes the minutes
        // field widens, e.g. 6,000 s gives "100:00".
        long seconds = Math.max(0, us) / 1_000_000L;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds with one decimal, e.g. 2,340,000 gives "2.3s". */
    public static String formatDuration(long us) {
        // Locale.US keeps the decimal point a dot whatever the device locale.
        return String.format(Locale.US, "%.1fs", Math.max(0, us) / 1_000_000f);
    }

    /**
     * Matches name="key" value="number" pairs; the value may have a sign, a decimal point and an
     * exponent.
     */
    private static final Pattern PARAM = Pattern.compile("name=\"(\\w+)\" value=\"(-?[\\d.Ee-]+)\"");

    /**
     * Rebuilds a clip's crop from the descriptions of its crop storyboards: the transform
     * parameters are read back and the translation and rotation signs undone.
     */
    public static CutData parseCutData(String transInTimeline, String transform2D, float[] scales) {
        CutData cutData = new CutData();
        if (transform2D == null) {
            // A null description gives a CutData with its default values.
            return cutData;
        }
        Map<String, Float> data = cutData.getTransformData();
        Matcher m = PARAM.matcher(transform2D);
        while (m.find()) {
            float value = Float.parseFloat(m.group(2));
            String key = m.group(1);
            // These two parameters are stored with the opposite sign, so they are negated back.
            if ("transY".equals(key) || "rotationZ".equals(key)) {
                value = -value;
            }
            // Only keys already in the transform map are overwritten; other parameters in the
            // description are ignored.
            if (data.containsKey(key)) {
                data.put(key, value);
            }
        }
        return cutData;
    }
}
