/*
 * Keeps one shared editing state for the editor: the engine timeline, the play position, the
 * selected audio clip and a listener list. Each edit changes both the NewTimelineData model and
 * the NvsTimeline, then ClipListUtil re-aligns them. notifyChanged then writes the new duration
 * into the model and calls onTimelineChanged on each listener. Playback callbacks update
 * currentPosition and are forwarded to EditorSession's listeners, which needs getStreamingContext
 * to have registered this instance first. createTimeline or restoreTimeline must run before
 * trimming, deleting, adding media or removing audio, since those return early while no timeline
 * is set.
 */
package app.video.editor.core.edit.controller;

import android.view.View;

import app.video.editor.core.edit.state.EditStateManager;

import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.edit.bean.BaseInfo;
import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.edit.bean.VCAudioClip;
import cn.lanvabex.lib.video.edit.bean.VCVideoClip;
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack;
import cn.lanvabex.lib.video.edit.menu.MenuView;
import cn.lanvabex.lib.video.edit.util.ClipListUtil;
import cn.lanvabex.lib.video.edit.util.TimelineBuilder;
import cn.lanvabex.lib.video.ui.fragments.EditPreviewFragment;
import cn.lanvabex.lib.video.util.EditorSession;

import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing engine of the video editor: it owns the engine timeline built from the shared
 * timeline data, plays and seeks it, and applies the edits of the editor screens (trim, delete,
 * add media, audio volume and fades, original sound) to both the data and the engine, telling its
 * listeners after each change.
 */
public class EditController implements NvsStreamingContext.PlaybackCallback, NvsStreamingContext.PlaybackCallback2 {
    /**
     * A single instance is shared by all editor screens, so its fields keep their values from one
     * screen to the next until overwritten.
     */
    private static final EditController INSTANCE = new EditController();
    /**
     * addListener refuses null and duplicates. notifyChanged iterates over a copy, so a listener
     * may add or remove listeners inside its own callback.
     */
    private final List<OnEditControllerListener> listeners = new ArrayList<>();
    /**
     * Holds one listener at a time, since each set replaces the last. In this class only
     * removeAudioClips calls it.
     */
    private OnAudioEditListener audioEditListener;
    private NvsTimeline timeline;
    private EditPreviewFragment previewFragment;
    /**
     * Timeline time in microseconds, the engine's unit. It is set by seeks, by the setters and by
     * the playback position callback.
     */
    private long currentPosition;
    private int playState;
    private int mode;
    private int selectMode;
    private boolean inTimelineRange = true;
    private boolean addEnabled = true;
    /**
     * The audio clip that the volume, fade and speed edits act on; while it is null those edits do
     * nothing.
     */
    private VCAudioClip currentAudioClip;

    /**
     * Callbacks of the editor screens and panels. Each overrides the ones it handles; the menu
     * callbacks of MenuView do nothing unless overridden.
     */
    public interface OnEditControllerListener extends MenuView.MenuListener {
        /**
         * Every call from this class passes changed as true; timeline is null if nothing has been
         * built yet.
         */
        default void onTimelineChanged(NvsTimeline timeline, boolean changed) {
        }

        default void onTimelineUpdated(boolean isUpdate) {
        }

        default void onClipInfoChanged(ClipInfo info, int index) {
        }

        default void onMenuClick(View view, String type, BaseInfo info, List<BaseInfo> subList) {
        }

        default void onMenuSelected(String type, int index) {
        }

        default void onMenuStateChanged(BaseInfo info, boolean selected) {
        }

        default void onMenuLongClick(View view, String type, BaseInfo info) {
        }

        default void onSubMenuClick(View view, String type, BaseInfo info) {
        }

        default void onMenuClose() {
        }

        @Override
        default void onRatioChanged(int ratio) {
        }

        @Override
        default void onItemSelected(View targetView, String targetMenuName, BaseInfo targetMenuInfo) {
        }

        @Override
        default void onItemSelectedWithList(View targetView, String targetMenuName, BaseInfo targetMenuInfo, List<BaseInfo> thirdMenuInfoList) {
        }

        @Override
        default void onMenuReset() {
        }

        @Override
        default void onDisabledItemClick(BaseInfo disabledItemInfo, boolean isMusic) {
        }

        @Override
        default void onMenuNameSelected(String targetMenuName, int menuMode) {
        }

        @Override
        default void onItemAction(View targetView, String targetMenuName, BaseInfo targetMenuInfo) {
        }

        @Override
        default void onAudioTabChanged(boolean isMusicTabSeleced) {
        }

        @Override
        default void onBackClick() {
        }

        @Override
        default void onMenuPrepare() {
        }

        @Override
        default void onAudioMenuShown() {
        }
    }

    /** Changes of the audio clips made through the controller. */
    public interface OnAudioEditListener {
        void onAudioTrackClipAdded(NvsAudioTrack track, long inPoint);

        void onAudioClipRemoved();

        void onAudioClipsRemoved(ArrayList<VCAudioClip> clips);

        void onAudioError(int resId);
    }

    public static EditController getInstance() {
        return INSTANCE;
    }

    /**
     * Registers this instance as both playback callbacks on every call, so any caller that gets
     * the context here keeps playback events routed to the controller. A null context is passed
     * back to the caller unchanged.
     */
    public NvsStreamingContext getStreamingContext() {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context != null) {
            context.setPlaybackCallback(this);
            context.setPlaybackCallback2(this);
        }
        return context;
    }

    public void addListener(OnEditControllerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnEditControllerListener listener) {
        listeners.remove(listener);
    }

    public void setAudioEditListener(OnAudioEditListener listener) {
        audioEditListener = listener;
    }

    public void setPreviewFragment(EditPreviewFragment fragment) {
        previewFragment = fragment;
    }

    /** Builds the engine timeline from the shared timeline data and makes it current. */
    public NvsTimeline createTimeline() {
        // Called only so that the playback callbacks are registered before the new timeline is
        // played.
        getStreamingContext();
        // The editor builds with false, while RecordService builds with true for its compile.
        NvsTimeline built = TimelineBuilder.buildTimeline(false);
        // A failed build keeps the previous timeline, so the caller may get back the old timeline
        // or null.
        if (built != null) {
            timeline = built;
        }
        return timeline;
    }

    public NvsTimeline getTimeline() {
        return timeline;
    }

    public NvsTimeline getEditTimeline() {
        return timeline;
    }

    /** Loads timeline JSON into the data and rebuilds the given timeline from it. */
    public void restoreTimeline(String json, NvsTimeline target) {
        // Null or empty JSON leaves the model, the timeline and the listeners untouched.
        if (json == null || json.isEmpty()) {
            return;
        }
        NewTimelineData.getInstance().fromJson(json);
        // Rebuilds target in place from the freshly loaded model. target becomes the current
        // timeline only when non-null, but listeners are told either way.
        TimelineBuilder.rebuildTimeline(target, false);
        if (target != null) {
            timeline = target;
        }
        notifyChanged(true);
    }

    public void restoreOperateData(String json, NvsTimeline target) {
        restoreTimeline(json, target);
    }

    private void notifyChanged(boolean changed) {
        // Keeps the model's duration in step with the engine, and sets it to 0 while there is no
        // timeline.
        NewTimelineData.getInstance().setDuration(timeline == null ? 0 : timeline.getDuration());
        for (OnEditControllerListener l : new ArrayList<>(listeners)) {
            l.onTimelineChanged(timeline, changed);
        }
    }

    // ---- playback

    public long getCurrentPosition() {
        return currentPosition;
    }

    public long getPosition() {
        return currentPosition;
    }

    public long getPlayPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long position) {
        currentPosition = position;
    }

    public void updatePosition(long position) {
        currentPosition = position;
    }

    /**
     * Asks the engine rather than reading playState, so this is true only while the engine is in
     * its playback state.
     */
    public boolean isPlaying() {
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        return context != null && context.getStreamingEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK;
    }

    public boolean isReady() {
        return timeline != null;
    }

    public void seekTimeline(long position, int flags) {
        // The position is stored even when no seek can happen, so getCurrentPosition reflects the
        // request before a timeline exists.
        currentPosition = position;
        NvsStreamingContext context = getStreamingContext();
        if (context != null && timeline != null) {
            // The caption-poster flag is always added to the caller's flags; for example, flags of
            // 0 become just that flag.
            context.seekTimeline(timeline, position, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE,
                    flags | NvsStreamingContext.STREAMING_ENGINE_SEEK_FLAG_SHOW_CAPTION_POSTER);
        }
    }

    public void seekTimeline(long position) {
        seekTimeline(position, 0);
    }

    public void seekTo(long position, int flags) {
        seekTimeline(position, flags);
    }

    public void seekTo(long position) {
        seekTimeline(position, 0);
    }

    public void playRange(long start, long end) {
        NvsStreamingContext context = getStreamingContext();
        if (context != null && timeline != null) {
            context.playbackTimeline(timeline, start, end, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, true, 0);
        }
    }

    public void stopPlayback() {
        // Uses the raw instance rather than getStreamingContext, so stopping does not register the
        // callbacks again.
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        if (context != null) {
            context.stop();
        }
    }

    public void pausePlayback() {
        stopPlayback();
    }

    /** Play state of the preview: 0 stops it, 2 marks the editor resumed. */
    public void updatePlayState(int state) {
        // Every state is recorded and forwarded to the preview fragment when one is set; only 0
        // also stops the engine.
        playState = state;
        if (state == 0) {
            stopPlayback();
        }
        if (previewFragment != null) {
            previewFragment.updateState(state);
        }
    }

    public void updateState(int state) {
        updatePlayState(state);
    }

    public void setEditState(int state) {
        updatePlayState(state);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setInTimelineRange(boolean inRange) {
        inTimelineRange = inRange;
    }

    public void setAddEnabled(boolean enabled) {
        addEnabled = enabled;
    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {
    }

    @Override
    public void onPlaybackStopped(NvsTimeline timeline) {
        // Stops are reported to EditorSession's listeners, not to this class's own listener list.
        for (EditorSession.OnEditStateChangeListener l : EditorSession.getListeners()) {
            l.onPreviewStop();
        }
    }

    @Override
    public void onPlaybackEOF(NvsTimeline timeline) {
        // Reaching the end is handled like a stop, so EditorSession's listeners get onPreviewStop
        // in both cases.
        onPlaybackStopped(timeline);
    }

    @Override
    public void onPlaybackTimelinePosition(NvsTimeline timeline, long position) {
        // Stored before the listeners are told, so onPlaybackProgress handlers read the new value
        // through getCurrentPosition.
        currentPosition = position;
        for (EditorSession.OnEditStateChangeListener l : EditorSession.getListeners()) {
            l.onPlaybackProgress();
        }
    }

    /** Whether a caption lies under the position. */
    public boolean hasCaptionAt(long position) {
        for (ClipInfo clip : ClipListUtil.getCaptionClipInfos()) {
            // The range is half-open: a caption from 1000000 to 3000000 covers 1000000 but not
            // 3000000, where a following caption can begin.
            if (clip.getInPoint() <= position && position < clip.getOutPoint()) {
                return true;
            }
        }
        return false;
    }

    /** The caption menu's enable mode: 1 (all but 新增) over a caption, else 0 (only 新增). */
    public int getCaptionEnableMode(long position, int menuMode) {
        return hasCaptionAt(position) ? 1 : 0;
    }

    public boolean canEditCaption() {
        return hasCaptionAt(currentPosition);
    }

    // ---- main track clips

    private List<ClipInfo> mainClips() {
        // The model's main-track clip list, which the trim, add and volume edits change together
        // with engine track 0.
        return ClipListUtil.getMainTrack().getClipInfoList();
    }

    /** The main track clip under the position, or null past the end. */
    public VCVideoClip getClipAt(long position) {
        for (ClipInfo clip : mainClips()) {
            // Uses the same half-open test, so a position equal to an out point belongs to the
            // next clip, and a position at or past the last out point gives null.
            if (clip.getInPoint() <= position && position < clip.getOutPoint()) {
                return (VCVideoClip) clip;
            }
        }
        return null;
    }

    public VCVideoClip getVideoClipAt(long position) {
        return getClipAt(position);
    }

    public int getClipIndex(VCVideoClip clip) {
        // A clip that is not on the main track, or null, gives -1.
        return mainClips().indexOf(clip);
    }

    public int indexOfVideoClip(VCVideoClip clip) {
        return getClipIndex(clip);
    }

    public int getClipIndex(long position, int menuMode) {
        // A position past the last clip gives null from getClipAt, and so -1 here.
        return getClipIndex(getClipAt(position));
    }

    public long getClipInPoint(int index) {
        List<ClipInfo> clips = mainClips();
        // An out-of-range index, including -1 from getClipIndex, maps to 0, the start of the
        // timeline.
        return index >= 0 && index < clips.size() ? clips.get(index).getInPoint() : 0;
    }

    public long getClipPosition(int index) {
        return getClipInPoint(index);
    }

    private NvsVideoTrack mainTrack() {
        return timeline == null ? null : timeline.getVideoTrackByIndex(0);
    }

    /** Trims the left edge of clip index to trimPosition (a source time) when isLeft. */
    public void updateTrimIn(int index, boolean isLeft, long trimPosition) {
        NvsVideoTrack track = mainTrack();
        // Only the left-edge case acts here; a right-edge drag is handled by updateTrimOut with
        // the mirror check.
        if (!isLeft || track == null || index < 0 || index >= mainClips().size()) {
            return;
        }
        // The same index is used for the engine track and for mainClips, so both must keep their
        // clips in the same order.
        NvsVideoClip clip = track.getClipByIndex(index);
        if (clip != null) {
            clip.changeTrimInPoint(trimPosition, true);
            // The model copies the clip's actual trim-in back from the engine instead of
            // trimPosition, so both agree on where the clip starts.
            mainClips().get(index).setTrimIn(clip.getTrimIn());
            // The clip's length changed, so the model's in and out points are re-derived from the
            // engine before listeners read them.
            ClipListUtil.syncTimeline(timeline);
            notifyChanged(true);
        }
    }

    /** Trims the right edge of clip index to trimPosition (a source time) unless isLeft. */
    public void updateTrimOut(int index, boolean isLeft, long trimPosition) {
        NvsVideoTrack track = mainTrack();
        if (isLeft || track == null || index < 0 || index >= mainClips().size()) {
            return;
        }
        NvsVideoClip clip = track.getClipByIndex(index);
        if (clip != null) {
            clip.changeTrimOutPoint(trimPosition, true);
            // As with the trim-in, the engine's resulting trim-out is copied back rather than the
            // requested value.
            mainClips().get(index).setTrimOut(clip.getTrimOut());
            ClipListUtil.syncTimeline(timeline);
            notifyChanged(true);
        }
    }

    /** Removes the clip from its video track; the clips after it move up. */
    public void deleteClip(VCVideoClip clip, int trackIndex, boolean keepSpace) {
        // Works on any video track. trackIndex selects both the model track and the engine track,
        // so the two lists must stay aligned.
        List<VCVideoTrack> tracks = NewTimelineData.getInstance().getVideoTrackList();
        if (clip == null || timeline == null || trackIndex >= tracks.size()) {
            return;
        }
        List<ClipInfo> clips = tracks.get(trackIndex).getClipInfoList();
        // The model index locates the engine clip; for example, the third model clip removes
        // engine clip 2.
        int index = clips.indexOf(clip);
        NvsVideoTrack track = timeline.getVideoTrackByIndex(trackIndex);
        if (index < 0 || track == null) {
            return;
        }
        // The engine is changed first and then the model, so both shrink at the same index;
        // keepSpace is passed straight to the engine.
        track.removeClip(index, keepSpace);
        clips.remove(index);
        ClipListUtil.syncTimeline(timeline);
        notifyChanged(true);
        // EditorSession's listeners get onTrackChanged with the value 1 after each delete.
        for (EditorSession.OnEditStateChangeListener l : EditorSession.getListeners()) {
            l.onTrackChanged(1);
        }
    }

    /** Appends a photo or video file to the end of the main track. */
    public void addMedia(String path, int type) {
        NvsVideoTrack track = mainTrack();
        NvsStreamingContext context = getStreamingContext();
        if (path == null || track == null || context == null) {
            return;
        }
        NvsAVFileInfo info = context.getAVFileInfo(path);
        // A file the engine returns no info for, or one of type 2, is added as an image lasting
        // 3000000 microseconds (3 s); otherwise the file's own duration is used.
        boolean image = info == null || info.getAVFileType() == 2;
        long duration = image ? 3_000_000L : info.getDuration();
        VCVideoClip clip = new VCVideoClip(path, image ? "image" : "video", duration);
        clip.setIndex(0);
        // The model list grows only when the engine append succeeds, which keeps the two lists the
        // same length.
        if (clip.appendToTimeline(track) != null) {
            mainClips().add(clip);
            notifyChanged(true);
        }
    }

    public void importFile(String path, int type) {
        addMedia(path, type);
    }

    // ---- volume

    private void setOriginalVolume(float volume) {
        // Sets the volume on the model clips only; no engine clip is touched in this method.
        for (ClipInfo clip : mainClips()) {
            clip.setVolume(volume);
        }
        notifyChanged(true);
    }

    public void openOriginalVoice() {
        setOriginalVolume(1f);
    }

    public void closeOriginalVoice() {
        setOriginalVolume(0f);
    }

    public void muteAllOriginalVoice() {
        closeOriginalVoice();
    }

    /** Turns the original sound of all clips on when any clip is silent, else off. */
    public void toggleOriginalVoice() {
        boolean anyMuted = false;
        for (ClipInfo clip : mainClips()) {
            // One silent clip is enough: clips at 0, 1 and 1 all become 1, while clips that are
            // all above 0 all become 0.
            anyMuted |= clip.getVolume() == 0f;
        }
        setOriginalVolume(anyMuted ? 1f : 0f);
    }

    public VCAudioClip getCurrentAudioClip() {
        return currentAudioClip;
    }

    public void setAudioClip(VCAudioClip clip) {
        currentAudioClip = clip;
    }

    public void selectAudioClip(VCAudioClip clip) {
        currentAudioClip = clip;
    }

    public void setSelectedAudioClip(VCAudioClip clip) {
        currentAudioClip = clip;
    }

    /** Volume of the selected audio clip (1 is unchanged). */
    public void changeAudioVolume(float volume) {
        if (currentAudioClip != null) {
            // No listener is told of the change and no timeline sync runs.
            currentAudioClip.setVolume(volume);
        }
    }

    public void applyEventValue(float value) {
        changeAudioVolume(value);
    }

    public void restoreVolume(float volume) {
        changeAudioVolume(volume);
    }

    /** Fades the selected audio clip in and out by one second, or removes the fades. */
    public void changeAudioState(boolean fade) {
        NvsAudioClip clip = currentAudioClip == null ? null : currentAudioClip.getObject();
        if (clip != null) {
            clip.setFadeInDuration(fade ? 1_000_000L : 0);
            clip.setFadeOutDuration(fade ? 1_000_000L : 0);
        }
    }

    public void applyEventData(Object data) {
        // Only Boolean.TRUE turns the fades on; null or any other object removes them.
        changeAudioState(Boolean.TRUE.equals(data));
    }

    /** Speed of the selected audio clip; the clips after it follow the new length. */
    public void changeAudioSpeed(float speed) {
        NvsAudioClip clip = currentAudioClip == null ? null : currentAudioClip.getObject();
        // A zero or negative speed is ignored, as is a selected clip that has no engine object.
        if (clip != null && speed > 0) {
            clip.changeSpeed(speed);
            currentAudioClip.setSpeed(speed);
            // The clip's length changed with its speed, so the audio tracks are laid out again
            // from the engine.
            ClipListUtil.refreshAudioTracks(timeline);
        }
    }

    /** Removes audio clips from their engine track and tells the audio listener. */
    public void removeAudioClips(ArrayList<VCAudioClip> clips) {
        if (clips == null || clips.isEmpty() || timeline == null) {
            return;
        }
        for (VCAudioClip clip : clips) {
            // The model clip's index names the audio track, and the engine clip's own index gives
            // its slot on that track.
            NvsAudioTrack track = timeline.getAudioTrackByIndex(clip.getIndex());
            NvsAudioClip engineClip = clip.getObject();
            if (track != null && engineClip != null) {
                // The slot is read from the engine clip just before removal, so earlier removals
                // on the same track do not shift the target.
                track.removeClip(engineClip.getIndex(), true);
            }
        }
        // The listener is told about the whole list, even when some clips had no track or engine
        // object and were skipped.
        if (audioEditListener != null) {
            audioEditListener.onAudioClipsRemoved(clips);
        }
        ClipListUtil.refreshAudioTracks(timeline);
    }

    /** Leaves the open sub menu and returns to the main menu. */
    public void clearMenuState() {
        EditStateManager.getInstance().setCurrentMenu("主菜单");
    }
}
