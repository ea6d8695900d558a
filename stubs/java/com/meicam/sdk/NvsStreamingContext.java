// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;

public class NvsStreamingContext {
    public static final int STREAMING_ENGINE_STATE_STOPPED = 0;
    public static final int STREAMING_ENGINE_STATE_PLAYBACK = 3;
    private static NvsStreamingContext instance;
    SeekingCallback seekingCallback;
    CompileCallback compileCallback;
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

    public static NvsStreamingContext getInstance() {
        return instance;
    }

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

    public int getStreamingEngineState() {
        return state;
    }

    public void stop() {
        state = STREAMING_ENGINE_STATE_STOPPED;
    }
}
