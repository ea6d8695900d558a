/*
 * Frame that holds the video player, its prepare view and a hidden request view, and rebuilds the
 * player on each playVideo call. Each call swaps in a fresh VideoView and
 * VideoPlayerDetailController and attaches the prepare view and a completion widget to it. The
 * activity's lifecycle calls pausePlayer, resumePlayer, destroyPlayer and releasePlayer here. Play
 * time is tracked across pauses: startTime is set at each start, resume or replay, and each pause
 * adds the elapsed span to playedDuration.
 */
package cn.lanvabex.lib.video.player.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.video.R;
import cn.lanvabex.lib.video.player.controller.VideoPlayerDetailController;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoFrame extends FrameLayout implements VideoPlayerDetailControlView.PlayerDetailListener {

    public static final String TAG = VideoFrame.class.getSimpleName();

    VideoPlayerCompleteWidget completeWidget;
    FrameLayout videoContainer;
    VideoPrepareView prepareView;
    VideoRequestView requestView;
    VideoView videoView;

    VideoPlayerDetailController detailController;

    long playedDuration;
    long startTime = 0L;
    long pauseTime = 0L;
    long seekPosition;
    boolean paused;
    boolean wasPlaying = false;

    {
        xLog.d(TAG, "init {}");
        LayoutInflater.from(getContext()).inflate(R.layout.player_video_frame_layout, this, true);
        videoContainer = findViewById(R.id.player_vid_pvfl_frame);
        prepareView = findViewById(R.id.player_vid_pvfl_prepare_view);
        requestView = new VideoRequestView(getContext());
        videoContainer.addView(requestView);
        // The request view starts hidden. Callers reach it through getRequestView, for example to
        // show loading on retry.
        requestView.setVisibility(GONE);
    }

    public VideoFrame(@NonNull Context context) {
        super(context);
    }

    public VideoFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void playVideo(String videoUrl) {
        xLog.d(TAG, String.format("initVideoView videoUrl: %s", videoUrl));
        String videoThumbUrl = null;
        if (!TextUtils.isEmpty(videoThumbUrl)) {
            GlideUtils.loadImage(prepareView.getThumbView(), videoThumbUrl);
        }

        // The previous player is released and taken out of the container first, so repeated calls
        // never leave two players running.
        if (videoView != null) {
            videoView.release();
            videoContainer.removeView(videoView);
        }
        videoView = new VideoView(getContext());
        videoView.setScreenScaleType(5);
        videoContainer.addView(videoView);

        // A new controller is made for each video. It gets this frame as its control callback
        // before its components are added.
        detailController = new VideoPlayerDetailController(getContext(), null);
        detailController.setControlCallback(this);
        videoView.setVideoController(detailController);
        detailController.addControls("");
        detailController.addControlComponent(prepareView, true);

        completeWidget = new VideoPlayerCompleteWidget(getContext());
        // The completion widget reads this frame back out of the VideoFrameReplayListener when
        // replay is tapped, so the wrapper must hold this frame.
        completeWidget.replayCallback = new VideoFrameReplayListener(this);
        completeWidget.replayLayout.setOnClickListener(completeWidget::onReplayClick);
        detailController.addControlComponent(completeWidget, false);
        videoView.setUrl(videoUrl);
        videoView.start();
        // Marks the start of the first timed span, which a later pause closes.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onControlsVisibilityChanged(boolean isVisible) {
        xLog.d(TAG, "showPlayerControlView");
    }

    @Override
    public void onPlayClick(View view) {
        xLog.d(TAG, "setOnPlayClick");
        onControlPlayClick();
    }

    @Override
    public void onPlaying() {
        xLog.d(TAG, "startPlaying");
    }

    @Override
    public void onSeek(long position) {
        xLog.d(TAG, "seekToPosition");
        // Only the furthest position seen is kept, so seeking backwards never lowers it.
        seekPosition = Math.max(seekPosition, position);
    }

    private void onControlPlayClick() {
        xLog.d(TAG, "onControlPlayClick");
        // The time is counted only if the video was playing at the tap. For example, with
        // startTime 1000, a tap at 4000 and playedDuration 0, playedDuration becomes 3000. If it
        // was not playing, a new span starts instead.
        wasPlaying = videoView != null && videoView.isPlaying();
        if (wasPlaying) {
            pauseTime = System.currentTimeMillis();
            playedDuration = pauseTime - startTime + playedDuration;
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onReset() {
        xLog.d(TAG, "playComplete");
    }

    public VideoFrame setRetryListener(OnClickListener listener) {
        if (requestView != null) {
            requestView.setRerequestListener(listener);
        }
        return this;

    }

    public VideoFrame applyTransitionName() {
        xLog.d(TAG, "addTransitionName");
        ViewCompat.setTransitionName(videoContainer, "player_container");
        return this;
    }

    public VideoRequestView getRequestView() {
        return requestView;
    }

    public void destroyPlayer() {
        xLog.d(TAG, "onDestroy");
        // Clearing the reference turns later pause, resume and replay calls into no-ops.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
    }

    public void pausePlayer() {
        xLog.d(TAG, "onPause");
        // Only a player that is actually playing is paused and timed, so resumePlayer acts only
        // after a pause made here.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            paused = true;
            pauseTime = System.currentTimeMillis();
            playedDuration = pauseTime - startTime + playedDuration;
        }
    }

    public void resumePlayer() {
        xLog.d(TAG, "onResume");
        if (videoView != null && paused) {
            videoView.resume();
            paused = false;
            startTime = System.currentTimeMillis();
        }
    }

    public VideoFrame releasePlayer() {
        xLog.d(TAG, "release");
        // The reference is kept, so a later destroyPlayer call releases this same player again and
        // then clears it.
        if (videoView != null) {
            videoView.release();
        }
        return this;
    }
}
