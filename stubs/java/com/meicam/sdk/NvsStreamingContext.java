// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    public static final int STREAMING_ENGINE_STATE_COMPILE = 5;
    public static final int VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE = 1;
    public static final int STREAMING_ENGINE_SEEK_FLAG_SHOW_CAPTION_POSTER = 2;
    public static final int COMPILE_VIDEO_RESOLUTION_GRADE_720 = 2;
    public static final int COMPILE_BITRATE_GRADE_HIGH = 2;
    private static NvsStreamingContext instance;
    SeekingCallback seekingCallback;
    CompileCallback compileCallback;
    PlaybackCallback playbackCallback;
    PlaybackCallback2 playbackCallback2;
    StreamingEngineCallback streamingEngineCallback;
    NvsTimeline playing;
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean defaultCaptionFade = true;
    int state = STREAMING_ENGINE_STATE_STOPPED;

    public interface SeekingCallback {
        void onSeekingTimelinePosition(NvsTimeline timeline, long position);
    }

    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    public interface StreamingEngineCallback {
        void onStreamingEngineStateChanged(int state);

        void onFirstVideoFramePresented(NvsTimeline timeline);
    }

    public static NvsStreamingContext getInstance() {
        return instance;
    }

    /**
     * The context, license path and flags are ignored; the SDK checks the license when it
     * initializes.
     */
    public static NvsStreamingContext init(Context context, String licensePath, int flags) {
        if (instance == null) instance = new NvsStreamingContext();
        return instance;
    }

    public NvsTimeline createTimeline(NvsVideoResolution videoEditRes, NvsRational videoFps, NvsAudioResolution audioEditRes) {
        return new NvsTimeline(videoEditRes, videoFps, audioEditRes);
    }

    public NvsAVFileInfo getAVFileInfo(String path) {
        return new NvsAVFileInfo(path);
    }

    /** A blank frame of the timeline's size, scaled by proxyScale; frames are not rendered. */
    public Bitmap grabImageFromTimeline(NvsTimeline timeline, long timestamp, NvsRational proxyScale) {
        NvsVideoResolution r = timeline.getVideoRes();
        int w = r == null ? 1 : Math.max(1, r.imageWidth * proxyScale.num / proxyScale.den);
        int h = r == null ? 1 : Math.max(1, r.imageHeight * proxyScale.num / proxyScale.den);
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    public void setSeekingCallback(SeekingCallback callback) {
        seekingCallback = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setDefaultCaptionFade(boolean fade) {
        defaultCaptionFade = fade;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setPlaybackCallback2(PlaybackCallback2 callback) {
        playbackCallback2 = callback;
    }

    public void setStreamingEngineCallback(StreamingEngineCallback callback) {
        streamingEngineCallback = callback;
    }

    public int getStreamingEngineState() {
        return state;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (streamingEngineCallback != null) streamingEngineCallback.onStreamingEngineStateChanged(newState);
    }

    /** The window shows nothing; the first frame is reported as shown. */
    public boolean connectTimelineWithLiveWindow(NvsTimeline timeline, NvsLiveWindow liveWindow) {
        if (timeline == null || liveWindow == null) return false;
        NvsTimeline t = timeline;
        handler.post(() -> {
            if (streamingEngineCallback != null) streamingEngineCallback.onFirstVideoFramePresented(t);
        });
        return true;
    }

    /**
     * videoSizeMode and flags are ignored and no frame is drawn; the SDK renders the frame at
     * timestamp into the connected window.
     */
    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        if (timeline == null) return false;
        setState(STREAMING_ENGINE_STATE_STOPPED);
        if (seekingCallback != null) seekingCallback.onSeekingTimelinePosition(timeline, timestamp);
        return true;
    }

    /** Starts playback at startTime; frames are not rendered, so the position stays there until stop(). */
    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode, boolean preload, int flags) {
        // endTime is ignored and onPlaybackEOF is never called, whereas the SDK reports the end of
        // playback through it.
        if (timeline == null) return false;
        playing = timeline;
        setState(STREAMING_ENGINE_STATE_PLAYBACK);
        if (preload && playbackCallback != null) playbackCallback.onPlaybackPreloadingCompletion(timeline);
        if (playbackCallback2 != null) playbackCallback2.onPlaybackTimelinePosition(timeline, startTime);
        return true;
    }

    /** Writes the first video clip's file to outputFilePath (no mixing) and reports the compile finished. */
    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        // Times and grades are ignored, progress is reported once at 100, and a failed write
        // returns false without onCompileFailed; the SDK encodes the chosen range and reports
        // progress as it goes.
        if (timeline == null || outputFilePath == null) return false;
        NvsVideoTrack track = timeline.getVideoTrackByIndex(0);
        NvsClip clip = track == null ? null : track.getClipByIndex(0);
        File src = clip == null ? null : new File(clip.filePath);
        try (OutputStream out = new FileOutputStream(outputFilePath)) {
            if (src != null && src.isFile()) {
                try (InputStream in = new FileInputStream(src)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            return false;
        }
        setState(STREAMING_ENGINE_STATE_COMPILE);
        handler.post(() -> {
            setState(STREAMING_ENGINE_STATE_STOPPED);
            if (compileCallback != null) {
                compileCallback.onCompileProgress(timeline, 100);
                compileCallback.onCompileFinished(timeline);
            }
        });
        return true;
    }

    public void stop() {
        NvsTimeline t = playing;
        playing = null;
        boolean wasPlaying = state == STREAMING_ENGINE_STATE_PLAYBACK;
        setState(STREAMING_ENGINE_STATE_STOPPED);
        if (wasPlaying && t != null && playbackCallback != null) playbackCallback.onPlaybackStopped(t);
    }
}
