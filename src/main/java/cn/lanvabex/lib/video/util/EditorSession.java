/*
 * Holds static editor state: the current activity, a zoom in pixels per microsecond, and a list of
 * listeners. The zoom defaults lazily to the display width over ten seconds, and every
 * time-to-pixel conversion goes through it with half-up rounding. register adds the activity as a
 * listener when it implements the interface, and release removes it again; any other listener
 * stays until clearListeners. Notifications iterate over a copy of the list, so listeners may add
 * or remove themselves while being called.
 */
package cn.lanvabex.lib.video.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import app.video.editor.core.edit.controller.EditController;

import cn.lanvabex.lib.video.edit.bean.BaseUIClip;
import cn.lanvabex.lib.video.edit.bean.ClipInfo;

import com.meicam.sdk.NvsTimeline;

import java.util.ArrayList;
import java.util.List;

/**
 * The open editor screen and the zoom of its timeline views: how many pixels one microsecond of
 * the timeline takes (by default ten seconds span the screen width), and the listeners told when
 * the zoom, the play state or the edit mode changes.
 */
public final class EditorSession {
    /**
     * Ten seconds in microseconds. setScale reports the zoom as pixels per this span, so the
     * default zoom reports the display width in pixels.
     */
    private static final double SCREEN_DURATION = 10_000_000d;
    private static Activity current;
    private static double pixelPerMicrosecond;
    /**
     * addListener keeps entries unique, so registering the same listener twice adds it only once.
     */
    private static final List<OnEditStateChangeListener> listeners = new ArrayList<>();

    private EditorSession() {
    }

    /**
     * Callbacks of the editor screens. Each screen overrides the ones it handles; the others do
     * nothing.
     */
    public interface OnEditStateChangeListener {
        default void onScaleChanged(double pixelPerMicrosecond, float scale) {
        }

        default void onTrackChanged(int requestCode) {
        }

        default void onEditModeChanged() {
        }

        default void onPlaybackProgress() {
        }

        default void onPreviewStop() {
        }

        default void onPreviewReady() {
        }

        default void playOrPause() {
        }

        default void clickOutSide() {
        }

        default void showToast(int resId) {
        }

        default void onPanelVisibilityChanged(boolean isPanelVisible) {
        }

        default void onAddMusicRequested() {
        }

        default void onClipSelectedInTimeline(BaseUIClip clip) {
        }

        default void onClipTrackDragged(int index, long state, BaseUIClip clip) {
        }

        default void onClipDragStart(BaseUIClip clip) {
        }

        /**
         * Returns null when a screen does not handle the end of a drag.
         */
        default Object onClipDragEnd(BaseUIClip clip, int targetIndex, long newInPoint) {
            return null;
        }

        default void onScrollToClip(int index, boolean animate) {
        }

        default void onClipSelectionChanged(BaseUIClip clip, boolean isSplit, boolean isCurrent) {
        }

        default void onClipTrackChanged(int trackIndex, long oldPos, BaseUIClip clip) {
        }

        default void onClipModeChanged(ClipInfo clip, int index) {
        }
    }

    public static void register(Activity activity) {
        // A later register replaces current; only the activity that is current when release runs
        // is removed from the listeners.
        current = activity;
        if (activity instanceof OnEditStateChangeListener) {
            addListener((OnEditStateChangeListener) activity);
        }
    }

    public static void attach(Activity activity) {
        register(activity);
    }

    public static Activity getCurrent() {
        return current;
    }

    public static void release() {
        if (current instanceof OnEditStateChangeListener) {
            // Removes the activity only if it was added as a listener through register or
            // addListener.
            listeners.remove(current);
        }
        current = null;
    }

    public static void detach() {
        release();
    }

    public static void addListener(OnEditStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void setEditStateListener(OnEditStateChangeListener listener) {
        addListener(listener);
    }

    public static void clearListeners() {
        listeners.clear();
    }

    public static void unregisterAll() {
        clearListeners();
    }

    public static List<OnEditStateChangeListener> getListeners() {
        // Callers get a copy, so changing it does not change the registered listeners.
        return new ArrayList<>(listeners);
    }

    /** Tells the listeners of the given screen's session that its tracks changed. */
    public static void notifyChanged(Activity session) {
        // Ignored for any screen other than the current one, including after release. Listeners
        // receive request code 0.
        if (session == null || session != current) {
            return;
        }
        for (OnEditStateChangeListener l : getListeners()) {
            l.onTrackChanged(0);
        }
    }

    public static double getScale() {
        // Zero or a negative value means no zoom has been set yet. The default then uses the full
        // system display width: 1080 px / 10,000,000 µs = 0.000108 px per µs.
        if (pixelPerMicrosecond <= 0) {
            pixelPerMicrosecond = Resources.getSystem().getDisplayMetrics().widthPixels / SCREEN_DURATION;
        }
        return pixelPerMicrosecond;
    }

    public static double getScale(Context context) {
        return getScale();
    }

    public static double getPixelPerMicrosecond(Context context) {
        return getScale();
    }

    /** Sets the zoom and lets every view lay itself out again. */
    public static void setScale(double scale) {
        // A non-positive scale leaves the zoom unchanged but still notifies the listeners, which
        // then lay out again at the current zoom.
        if (scale > 0) {
            pixelPerMicrosecond = scale;
        }
        for (OnEditStateChangeListener l : getListeners()) {
            // The second argument is pixels per ten seconds: 0.000216 px/µs gives 2160, twice the
            // 1080 px default.
            l.onScaleChanged(getScale(), (float) (getScale() * SCREEN_DURATION));
        }
    }

    public static int timeToPixels(long duration) {
        // Adds 0.5 and floors to round half up. At 0.000108 px/µs, 1,000,000 µs gives floor(108 +
        // 0.5) = 108 px.
        return (int) Math.floor(duration * getScale() + 0.5d);
    }

    public static int toPixel(long duration) {
        return timeToPixels(duration);
    }

    public static int timeToIndex(long duration) {
        return timeToPixels(duration);
    }

    public static int durationToLength(long duration) {
        return timeToPixels(duration);
    }

    public static long lengthToDuration(int length) {
        // The inverse of timeToPixels with the same rounding: 108 px at 0.000108 px/µs gives
        // 1,000,000 µs.
        return (long) Math.floor(length / getScale() + 0.5d);
    }

    public static long frameToTime(int length) {
        return lengthToDuration(length);
    }

    public static NvsTimeline getTimeline() {
        return EditController.getInstance().getTimeline();
    }

    /** Plays the timeline from the current position to its end. */
    public static void playbackTimeline(NvsTimeline timeline) {
        if (timeline != null) {
            // Starts from the controller's current position rather than from zero, and ends at the
            // timeline's duration.
            EditController.getInstance().playRange(EditController.getInstance().getCurrentPosition(), timeline.getDuration());
        }
    }
}
