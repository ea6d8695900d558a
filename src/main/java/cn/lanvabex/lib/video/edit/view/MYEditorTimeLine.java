/*
 * Keeps a thumbnail strip in step with the main video track of an NvsTimeline. setTimeline or
 * refreshClips reads the track's clips into frame descriptions, and setThumbnails lays out the
 * tiles, sizes the scrollable content and places the trim handles. A GestureDetector on the scroll
 * view only observes touches for presses, taps and long presses. A release or cancel schedules
 * endScroll 200 ms later, so each burst of scrolling is reported as one start, its changes and one
 * stop. Package-private fields hold the selection, per-clip source limits and drag state, which
 * TimelineSpanCallback writes while a handle is pressed.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.video.editor.core.edit.controller.EditController;

import cn.lanvabex.lib.video.edit.bean.BaseUIVideoClip;
import cn.lanvabex.lib.video.util.EditorSession;

import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's timeline strip: the thumbnails of the main track in a horizontal scroll view, a
 * play-head marker at the centre and, in select mode, trim handles around the selected clip.
 * Scroll x is the timeline position at the session zoom (half a screen of padding on each side
 * lets both ends reach the marker). Taps select clips, scrolling and trimming are reported to the
 * listeners.
 */
public class MYEditorTimeLine extends FrameLayout {
    /**
     * Shortest source range a trim may leave, in the units of the clips' trim points; moveTrim
     * clamps to it and refreshSpans turns it into pixel limits for the handles.
     */
    private static final long MIN_CLIP = 500_000L;
    // state shared with the trim handles (MYEditorTimelineSpanView)
    boolean handleDragging;
    boolean rightHandleDragged;
    boolean trimming;
    /**
     * Playback state recorded when a trim starts, so a caller can decide whether to resume
     * afterwards.
     */
    boolean wasPlaying;
    /**
     * Timeline duration recorded when the left handle is pressed; it is 0 when no timeline is set.
     */
    long durationBeforeTrim;
    long durationAfterTrim;
    NvsTimeline timeline;
    /**
     * The same list object the sequence view fills, so trim values changed through moveTrim are
     * changed in the sequence view's records too.
     */
    List<MultiThumbnailSequenceView.ThumbnailClip> thumbnailClips = new ArrayList<>();
    /**
     * Upper bound of trimOut for each clip, by index. It is the source file length where the
     * streaming context knows it (never below the current trimOut), otherwise the current trimOut,
     * and Long.MAX_VALUE / 4 for photos and clips that could not be read.
     */
    Long[] clipMaxDurations = new Long[0];
    /**
     * -1 means no clip is selected; refreshSpans also treats any index past the last clip as no
     * selection.
     */
    int selectedIndex = -1;
    int extraWidth;
    String reportSource = "";
    TrimListener trimListener;
    ScrollCallback scrollCallback;
    final MultiThumbnailSequenceView sequenceView;
    final TimelineScrollView sequenceScrollView;
    final LinearLayout spanContainer;
    View trackScrollView;

    /**
     * Holds the tiles and the handle layer stacked at the same x coordinates; its width, set by
     * layoutContent, is the scroll range.
     */
    private final FrameLayout content;
    private final RelativeLayout spanLayer;
    private final View marker;
    private MYEditorTimelineSpanView spanView;
    /**
     * Kept so updateThumbnail can rebuild the tiles without reading the track again.
     */
    private ArrayList<MultiThumbnailSequenceView.ThumbnailFrame> frames = new ArrayList<>();
    /**
     * Duration passed to the last setThumbnails; layoutContent sizes the content from it.
     */
    private long duration;
    private long maxDuration;
    /**
     * Both paddings start at half the screen width, so at scroll x 0 time 0 sits under the centred
     * marker; on a 1080 px screen that is 540 px each.
     */
    private int startPadding;
    private int endPadding;
    private boolean selectMode;
    private boolean trackEditable;
    private boolean mainMode = true;
    private boolean multiSelect;
    private boolean ratioVisible = true;
    /**
     * True from the first scroll callback until endScroll runs; it makes the start and stop
     * callbacks fire once per burst.
     */
    private boolean scrolling;
    private OnTimelineClickListener clickListener;
    private OnTimelineScrollListener timelineScrollListener;
    private OnTimelineChangeListener changeListener;
    private OnScrollListener scrollListener;
    private TimelineListener timelineListener;

    /** Taps on the strip and trims made with the handles. */
    public interface OnTimelineClickListener {
        default void onTimeLineClickOutSide() {
        }

        default void selectClipByIndex(int index, boolean isSetTimelineStatus) {
        }

        default void onClipTrimmed(int index, boolean isLeft, long trimPosition, long duration) {
        }

        default void onTrackDragEnd(long startUs, long endUs, int direction) {
        }
    }

    /** Scrolling in pixels. */
    public interface OnTimelineScrollListener {
        default void onTimelineScroll(int position, int lastPosition) {
        }

        default void onScrollStart() {
        }

        default void onScrollStateChanged(boolean isFromD) {
        }
    }

    /** Scrolling in timeline time, touches, long presses and clip selection. */
    public interface OnTimelineChangeListener {
        default void onScrollChanged(long currentPosition, int oldPosition, int newPosition) {
        }

        default void onLongPress() {
        }

        default void onScrollEnd() {
        }

        default void onClipTouched(boolean isFromD) {
        }

        default void onClipSelected(int index) {
        }
    }

    /** Scrolling as the full editor follows it. */
    public interface OnScrollListener {
        default void onScrollChanged(long position, int newDx, int oldDx) {
        }

        default void onScrollStart() {
        }

        default void onScrollStop(boolean fromUser) {
        }

        default void onScrollTo(int index) {
        }

        default void onTimelineTouched() {
        }
    }

    /** Touches on the strip. */
    public interface OnTimelineTouchListener {
    }

    /** The full editor's view of the strip: taps beside the clips, trims, scroll and size. */
    public interface TimelineListener {
        default void onTimelineClickOutside() {
        }

        default void onTimelineOperated(int index, boolean isRight, long position, long oldPosition) {
        }

        default void onScrollPosition(long scrollX, long totalHeight, int overlayHeight) {
        }

        default void updateTimeDisplay(int position, int previousPosition) {
        }

        default void adjustEditorHeight(boolean situationType, int bottomOffset) {
        }
    }

    /** Trims made with the handles of the selected clip. */
    interface TrimListener {
        void onTrimStart(int index, boolean isLeft);

        void onTrimEnd(int index, boolean isLeft, long trimPosition, long position);

        void resumePlay(boolean isRight);
    }

    interface ScrollCallback {
        void onScroll(int l, int oldl);
    }

    /** The scroll view of the strip; in select mode the selected clip shows its trim handles. */
    public class TimelineScrollView extends MYHorizontalScrollView {
        TimelineScrollView(Context context) {
            super(context);
        }

        /**
         * Selecting mode and redrawing together means the handles appear or vanish at once; they
         * show only while select mode is on.
         */
        public void setSelectMode(boolean selectMode) {
            MYEditorTimeLine.this.selectMode = selectMode;
            refreshSpans();
        }
    }

    public MYEditorTimeLine(Context context) {
        this(context, null);
    }

    public MYEditorTimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        sequenceScrollView = new TimelineScrollView(context);
        sequenceScrollView.setHorizontalScrollBarEnabled(false);
        sequenceScrollView.setScrollListener(new TimelineScrollHandler(this));
        content = new FrameLayout(context);
        // The tiles and the span container fill the same FrameLayout, so the handles draw over the
        // tiles and share their x coordinates.
        sequenceView = new MultiThumbnailSequenceView(context);
        content.addView(sequenceView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        spanContainer = new LinearLayout(context);
        spanLayer = new RelativeLayout(context);
        spanContainer.addView(spanLayer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(spanContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // WRAP_CONTENT holds only until layoutContent gives the content an explicit width.
        sequenceScrollView.addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(sequenceScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        marker = new View(context);
        marker.setBackgroundColor(Color.WHITE);
        // Added after the scroll view so it draws on top: centred, full height and max(2, density)
        // px wide, for example 3 px at density 3.
        addView(marker, new LayoutParams(Math.max(2, (int) getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
        trackScrollView = new View(context);
        startPadding = endPadding = getResources().getDisplayMetrics().widthPixels / 2;
        // dispatchScroll runs whenever scrollCallback is invoked.
        scrollCallback = this::dispatchScroll;
        // The default trim listener stops playback when a trim starts, after recording whether it
        // was playing. When a trim ends it passes the timeline's new total duration to the click
        // listener.
        trimListener = new TrimListener() {
            @Override
            public void onTrimStart(int index, boolean isLeft) {
                wasPlaying = EditController.getInstance().isPlaying();
                EditController.getInstance().stopPlayback();
            }

            @Override
            public void onTrimEnd(int index, boolean isLeft, long trimPosition, long position) {
                if (clickListener != null && timeline != null) {
                    clickListener.onClipTrimmed(index, isLeft, trimPosition, timeline.getDuration());
                }
            }

            @Override
            public void resumePlay(boolean isRight) {
            }
        };
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (changeListener != null) {
                    changeListener.onClipTouched(true);
                }
                if (scrollListener != null) {
                    scrollListener.onTimelineTouched();
                }
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Tap x plus scroll x minus the start padding is the offset from time 0. For
                // example, with padding 540, scroll 300 and a tap at x 600, the offset is 360 px,
                // which is converted to time and looked up among the clips.
                int index = getClipIndex(EditorSession.lengthToDuration((int) e.getX() + sequenceScrollView.getScrollX() - startPadding));
                // A tap before the first clip, after the last one or in a gap finds no clip and is
                // reported as a click outside.
                if (index < 0) {
                    if (clickListener != null) {
                        clickListener.onTimeLineClickOutSide();
                    }
                } else if (changeListener != null) {
                    changeListener.onClipSelected(index);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (changeListener != null) {
                    changeListener.onLongPress();
                }
            }
        });
        // Returning false leaves each event to the scroll view's own scrolling; the detector only
        // watches.
        sequenceScrollView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // endScroll does nothing unless a scroll began, so a plain tap reports no stop.
                // Scroll callbacks that arrive after it has run start a new burst with another
                // onScrollStart.
                postDelayed(this::endScroll, 200);
            }
            return false;
        });
    }

    /**
     * The pixel listener gets raw x values and the two time listeners get x converted to time. The
     * change listener receives (old, new), while the scroll listener receives (new, old).
     */
    private void dispatchScroll(int l, int oldl) {
        if (!scrolling) {
            scrolling = true;
            if (timelineScrollListener != null) {
                timelineScrollListener.onScrollStart();
            }
            if (scrollListener != null) {
                scrollListener.onScrollStart();
            }
        }
        if (timelineScrollListener != null) {
            timelineScrollListener.onTimelineScroll(l, oldl);
        }
        if (changeListener != null) {
            changeListener.onScrollChanged(EditorSession.lengthToDuration(l), oldl, l);
        }
        if (scrollListener != null) {
            scrollListener.onScrollChanged(EditorSession.lengthToDuration(l), l, oldl);
        }
    }

    /**
     * The guard makes repeated posts from several releases harmless.
     */
    private void endScroll() {
        if (!scrolling) {
            return;
        }
        scrolling = false;
        if (timelineScrollListener != null) {
            timelineScrollListener.onScrollStateChanged(false);
        }
        if (changeListener != null) {
            changeListener.onScrollEnd();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStop(true);
        }
    }

    public void setOnTimelineClickListener(OnTimelineClickListener listener) {
        clickListener = listener;
    }

    public void setOnTimelineScrollListener(OnTimelineScrollListener listener) {
        timelineScrollListener = listener;
    }

    public void setOnTimelineChangeListener(OnTimelineChangeListener listener) {
        changeListener = listener;
    }

    public void setScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setTimelineListener(TimelineListener listener) {
        timelineListener = listener;
    }

    public TimelineScrollView getScrollView() {
        return sequenceScrollView;
    }

    public void setTimeline(NvsTimeline timeline) {
        this.timeline = timeline;
        refreshClips();
    }

    public void setDraftUuid(String uuid) {
        reportSource = uuid == null ? "" : uuid;
    }

    public void setTrackEditable(boolean editable) {
        trackEditable = editable;
    }

    public void setMainMode(boolean mainMode) {
        this.mainMode = mainMode;
    }

    /** Whether the ratio label over the strip shows. */
    public void setRatioVisible(boolean visible) {
        ratioVisible = visible;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /** In the main menu only the first maxDuration of the timeline can be scrolled (0: all). */
    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
        // The content width depends on the limit, so it is recomputed at once.
        layoutContent();
    }

    public void setStartPadding(int padding) {
        startPadding = padding;
        // The sequence view only stores the padding; the tiles and the content width take it at
        // the next setThumbnails.
        sequenceView.setStartPadding(padding);
    }

    public void setEndPadding(int padding) {
        // Takes effect at the next layoutContent, which setThumbnails and setMaxDuration call.
        endPadding = padding;
    }

    /** Shows the clips described by frames over a timeline of the given duration. */
    public void setThumbnails(ArrayList<MultiThumbnailSequenceView.ThumbnailFrame> frames, long duration) {
        this.frames = frames;
        this.duration = duration;
        // Passed before the tiles are built, so every tile starts after the padding.
        sequenceView.setStartPadding(startPadding);
        sequenceView.setThumbnails(frames);
        thumbnailClips = sequenceView.getThumbnailClips();
        clipMaxDurations = new Long[frames.size()];
        for (int i = 0; i < frames.size(); i++) {
            // clipAt reads the track clip at the same index as frame i.
            NvsVideoClip clip = clipAt(i);
            // For a video, the limit is the larger of the current trimOut and the file duration.
            // For example, trimOut 3 s in a 10 s file gives 10 s, so the right handle can extend
            // the clip by 7 s.
            clipMaxDurations[i] = clip == null || clip.getVideoType() == NvsVideoClip.VIDEO_CLIP_TYPE_IMAGE
                    ? Long.MAX_VALUE / 4 : Math.max(frames.get(i).trimOut, EditController.getInstance().getStreamingContext() == null
                    || EditController.getInstance().getStreamingContext().getAVFileInfo(clip.getFilePath()) == null
                    ? frames.get(i).trimOut : EditController.getInstance().getStreamingContext().getAVFileInfo(clip.getFilePath()).getDuration());
        }
        // Sizing comes first and spans last, because refreshSpans reads the thumbnailClips and
        // clipMaxDurations just rebuilt.
        layoutContent();
        refreshSpans();
    }

    private void layoutContent() {
        // With duration 20 s and maxDuration 8 s, only 8 s becomes scrollable. The width is both
        // paddings plus the pixels of 8 s, given to the content and to the span container alike so
        // the handles line up.
        long visible = maxDuration > 0 ? Math.min(duration, maxDuration) : duration;
        int width = startPadding + EditorSession.timeToPixels(visible) + endPadding;
        content.setLayoutParams(new FrameLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        spanContainer.setLayoutParams(new FrameLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns null when there is no timeline, no track 0 or a negative index.
     */
    private NvsVideoClip clipAt(int index) {
        NvsVideoTrack track = timeline == null ? null : timeline.getVideoTrackByIndex(0);
        return track == null || index < 0 ? null : track.getClipByIndex(index);
    }

    /** Reads the clips of the main track again and redraws the strip. */
    public void refreshClips() {
        NvsVideoTrack track = timeline == null ? null : timeline.getVideoTrackByIndex(0);
        if (track == null) {
            return;
        }
        ArrayList<MultiThumbnailSequenceView.ThumbnailFrame> list = new ArrayList<>();
        // Null clips are skipped, so a frame's index can be lower than its track clip's index.
        for (int i = 0; i < track.getClipCount(); i++) {
            NvsVideoClip clip = track.getClipByIndex(i);
            if (clip == null) {
                continue;
            }
            MultiThumbnailSequenceView.ThumbnailFrame frame = new MultiThumbnailSequenceView.ThumbnailFrame();
            frame.filePath = clip.getFilePath();
            frame.trimIn = clip.getTrimIn();
            frame.trimOut = clip.getTrimOut();
            frame.inPoint = clip.getInPoint();
            frame.outPoint = clip.getOutPoint();
            list.add(frame);
        }
        setThumbnails(list, timeline.getDuration());
    }

    public void reloadClips() {
        refreshClips();
    }

    public void notifyDataChanged() {
        refreshClips();
    }

    public void updateTrackView() {
        refreshClips();
    }

    public void refreshTrackView() {
        refreshClips();
    }

    public void refreshMarker() {
        // Keeps the marker above the scroll view after children change.
        marker.bringToFront();
    }

    public int getScrollPosition() {
        return sequenceScrollView.getScrollX();
    }

    int getScrollOffset() {
        return sequenceScrollView.getScrollX();
    }

    int durationToWidth(long duration) {
        return EditorSession.timeToPixels(duration);
    }

    /** Scrolls the strip so the position sits under the marker. */
    public void locateTime(long position, boolean smooth) {
        // Scroll x equals the time in pixels because the start padding puts time 0 under the
        // marker, which holds while the padding is half the strip's width.
        int x = EditorSession.timeToPixels(position);
        if (smooth) {
            sequenceScrollView.smoothScrollTo(x, 0);
        } else {
            sequenceScrollView.scrollTo(x, 0);
        }
    }

    public void seekTo(long position) {
        locateTime(position, false);
        // Moves the strip first, then the playback position.
        EditController.getInstance().seekTimeline(position);
    }

    public void moveTo(long position) {
        seekTo(position);
    }

    void seekTimeline(long position) {
        seekTo(position);
    }

    public void resetScroll() {
        sequenceScrollView.scrollTo(0, 0);
    }

    /** The index of the clip under a timeline position, or -1. */
    public int getClipIndex(long position) {
        for (int i = 0; i < thumbnailClips.size(); i++) {
            MultiThumbnailSequenceView.ThumbnailClip clip = thumbnailClips.get(i);
            // Ranges are half-open. With clips at 0–2 s and 2–5 s, position 2 s gives index 1, and
            // 5 s gives -1.
            if (clip.startPosition <= position && position < clip.endPosition) {
                return i;
            }
        }
        return -1;
    }

    public void selectClip(NvsVideoClip clip) {
        // The clip's own track index becomes the selection; refreshSpans ignores it if it is past
        // the last clip.
        selectedIndex = clip == null ? -1 : clip.getIndex();
        refreshSpans();
    }

    /** Selects the clip starting at inPoint; with notify the change listener hears it too. */
    public void selectClipAt(Long inPoint, Boolean notify) {
        for (int i = 0; i < thumbnailClips.size(); i++) {
            // inPoint and notify are unboxed, so neither may be null. Only an exact start match
            // selects a clip, and with no match the selection stays as it was.
            if (thumbnailClips.get(i).startPosition == inPoint) {
                selectedIndex = i;
                refreshSpans();
                if (notify && changeListener != null) {
                    changeListener.onClipSelected(i);
                }
                return;
            }
        }
    }

    NvsVideoClip getSelectedClip() {
        return clipAt(selectedIndex);
    }

    public void resetSelection() {
        selectedIndex = -1;
        refreshSpans();
    }

    public void clearClipSelection() {
        resetSelection();
    }

    /** Places the trim handles around the selected clip, or removes them. */
    void refreshSpans() {
        // The handles are rebuilt from scratch on every call, so no old listener or span stays
        // attached.
        spanLayer.removeAllViews();
        spanView = null;
        if (!selectMode || selectedIndex < 0 || selectedIndex >= thumbnailClips.size()) {
            return;
        }
        MultiThumbnailSequenceView.ThumbnailClip clip = thumbnailClips.get(selectedIndex);
        BaseUIVideoClip uiClip = new BaseUIVideoClip();
        uiClip.setInPoint(clip.startPosition);
        uiClip.setTrimIn(clip.trimIn);
        uiClip.setTrimOut(clip.trimOut);
        // Speed is the source length over the timeline length; a clip trimmed to 0–4 s and shown
        // over 2 s gives 2.0. max(1, ...) avoids dividing by zero for a zero-length clip.
        uiClip.setSpeed((double) (clip.trimOut - clip.trimIn) / Math.max(1, clip.endPosition - clip.startPosition));
        spanView = new MYEditorTimelineSpanView(getContext(), uiClip);
        // 12 dp converted to pixels.
        int handle = (int) (12 * getResources().getDisplayMetrics().density);
        spanView.setHandleWidth(handle);
        // Both edges are shifted left by one handle width before they are handed to the span view.
        int left = startPadding + durationToWidth(clip.startPosition) - handle;
        int right = startPadding + durationToWidth(clip.endPosition) - handle;
        spanLayer.addView(spanView);
        spanView.updateSpan(left, right);
        long length = clip.trimOut - clip.trimIn;
        // Limits in pixels. For trimIn 1 s, trimOut 4 s and a 10 s file, the left handle can move
        // out 1 s or in 2.5 s, and the right handle in 2.5 s or out 6 s.
        spanView.setLeftMinSpace(durationToWidth(clip.trimIn));
        spanView.setLeftMaxSpace(durationToWidth(Math.max(0, length - MIN_CLIP)));
        spanView.setRightMinSpace(durationToWidth(Math.max(0, length - MIN_CLIP)));
        Long max = selectedIndex < clipMaxDurations.length ? clipMaxDurations[selectedIndex] : null;
        // The cap keeps the near-unbounded photo limit finite before it is converted to pixels.
        spanView.setRightMaxSpace(max == null ? 0 : durationToWidth(Math.min(Integer.MAX_VALUE / 4, max - clip.trimOut)));
        spanView.setListener(new TimelineSpanCallback(this));
    }

    /** A handle drag moved the source range of the selected clip by a number of pixels. */
    void moveTrim(boolean left, int offset) {
        if (selectedIndex < 0 || selectedIndex >= thumbnailClips.size()) {
            return;
        }
        MultiThumbnailSequenceView.ThumbnailClip clip = thumbnailClips.get(selectedIndex);
        // The magnitude is converted and then the sign restored, so rounding treats left and right
        // drags alike.
        long delta = offset >= 0 ? EditorSession.lengthToDuration(offset) : -EditorSession.lengthToDuration(-offset);
        if (left) {
            // Example: trimIn 1 s, trimOut 4 s and a drag of −3 s give max(0, min(−2 s, 3.5 s)) =
            // 0.
            clip.trimIn = Math.max(0, Math.min(clip.trimIn + delta, clip.trimOut - MIN_CLIP));
        } else {
            long max = clipMaxDurations[selectedIndex] == null ? Long.MAX_VALUE : clipMaxDurations[selectedIndex];
            // trimOut stays between trimIn plus MIN_CLIP and the clip's limit; only the trim
            // values change, not the positions on the timeline.
            clip.trimOut = Math.min(max, Math.max(clip.trimOut + delta, clip.trimIn + MIN_CLIP));
        }
    }

    void updateThumbnail(int scrollOffset, NvsVideoClip clip, MultiThumbnailSequenceView.ThumbnailClip thumbnailClip) {
        // The clip records are refilled from the stored frames, so trim values changed through
        // moveTrim are replaced by the values in frames.
        sequenceView.setThumbnails(frames);
    }

    void finishLeftTrim() {
        // Ends the drag state set when the handle was pressed.
        handleDragging = false;
        sequenceView.setDragging(false);
    }

    void finishRightTrim() {
        handleDragging = false;
        rightHandleDragged = false;
        sequenceView.setDragging(false);
    }
}
