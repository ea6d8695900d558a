/*
 * The controller registers itself with the streaming context as playback, second playback and
 * engine callback, and passes each event it receives to the single PlaybackListener, dropping
 * events while none is set. The timeline is joined to the live window once context, timeline and
 * window are all present, checked only when the window or timeline is set; setStreamingContext
 * does not check, so the context must be set before the last of the other two. seekTo, play and
 * pause act on the engine and do nothing without a context, or without a timeline for seek and
 * play.
 */
package cn.lanvabex.lib.cover.utils.player;

import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

/**
 * Plays the cover timeline in a live window and reports the engine's playback events to one
 * listener.
 */
public class PlayerController implements NvsStreamingContext.PlaybackCallback, NvsStreamingContext.PlaybackCallback2,
        NvsStreamingContext.StreamingEngineCallback {
    private NvsStreamingContext streamingContext;
    private NvsTimeline timeline;
    private NvsLiveWindow liveWindow;
    private PlaybackListener listener;

    /** The engine's playback events for the cover screen. */
    public interface PlaybackListener {
        void onFirstVideoFramePresented(NvsTimeline timeline);

        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);

        void onStreamingEngineStateChanged(int state);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);

        void onPlaybackPreloadingCompletion(NvsTimeline timeline);
    }

    /**
     * A null context is stored but nothing is registered, which leaves the controller's calls as
     * no-ops.
     */
    public void setStreamingContext(NvsStreamingContext context) {
        streamingContext = context;
        if (context != null) {
            context.setPlaybackCallback(this);
            context.setPlaybackCallback2(this);
            context.setStreamingEngineCallback(this);
        }
    }

    public void setLiveWindow(NvsLiveWindow liveWindow) {
        this.liveWindow = liveWindow;
        connect();
    }

    public void setTimeline(NvsTimeline timeline) {
        this.timeline = timeline;
        connect();
    }

    private void connect() {
        if (streamingContext != null && timeline != null && liveWindow != null) {
            streamingContext.connectTimelineWithLiveWindow(timeline, liveWindow);
        }
    }

    public NvsTimeline getTimeline() {
        return timeline;
    }

    public long getDuration() {
        // Without a timeline the duration reads as 0.
        return timeline == null ? 0 : timeline.getDuration();
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
        // Registering again with the stored context hands the engine this same object; the new
        // listener is read from the field at each event.
        setStreamingContext(streamingContext);
    }

    public int getState() {
        // 0 is reported when no context is set; state() returns the same value.
        return streamingContext == null ? 0 : streamingContext.getStreamingEngineState();
    }

    public int state() {
        return getState();
    }

    public void seekTo(long position) {
        if (streamingContext != null && timeline != null) {
            streamingContext.seekTimeline(timeline, position, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, 0);
        }
    }

    public void play(long start) {
        if (streamingContext != null && timeline != null) {
            // Playback runs from start to the timeline's end at the live window's size.
            streamingContext.playbackTimeline(timeline, start, timeline.getDuration(),
                    NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, true, 0);
        }
    }

    public void pause() {
        if (streamingContext != null) {
            // Pausing stops the engine, so resuming means calling play with a start position, for
            // example the last one reported through onPlaybackTimelinePosition.
            streamingContext.stop();
        }
    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {
        if (listener != null) {
            listener.onPlaybackPreloadingCompletion(timeline);
        }
    }

    @Override
    public void onPlaybackStopped(NvsTimeline timeline) {
        if (listener != null) {
            listener.onPlaybackStopped(timeline);
        }
    }

    @Override
    public void onPlaybackEOF(NvsTimeline timeline) {
        if (listener != null) {
            listener.onPlaybackEOF(timeline);
        }
    }

    @Override
    public void onPlaybackTimelinePosition(NvsTimeline timeline, long position) {
        if (listener != null) {
            listener.onPlaybackTimelinePosition(timeline, position);
        }
    }

    @Override
    public void onStreamingEngineStateChanged(int state) {
        if (listener != null) {
            listener.onStreamingEngineStateChanged(state);
        }
    }

    @Override
    public void onFirstVideoFramePresented(NvsTimeline timeline) {
        if (listener != null) {
            listener.onFirstVideoFramePresented(timeline);
        }
    }
}
