/*
 * Player control component that shows a replay overlay when playback completes and hides it in
 * every other play state. VideoFrame attaches it to each new controller and sets replayCallback to
 * a VideoFrameReplayListener. A tap on replayLayout calls onReplayClick, which restarts that
 * frame's VideoView and resets the frame's play-time start.
 */
package cn.lanvabex.lib.video.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.garbevel.video.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayerCompleteWidget extends FrameLayout implements IControlComponent {

    ReplayListener replayCallback;
    LinearLayout replayLayout;

    public VideoPlayerCompleteWidget(Context context) {
        super(context);
        initViews();
    }

    public VideoPlayerCompleteWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Hidden at creation, so the overlay appears only once the completed state is reported.
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_video_deatil_complete_layout, this, true);
        replayLayout = findViewById(R.id.player_vid_pvdcl_replay_linear);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(View.VISIBLE);
                // Brought to the front so the replay overlay sits above the other controller
                // components.
                bringToFront();
                break;
            default:
                setVisibility(View.GONE);
                break;
        }
    }

    public void onReplayClick(View view) {
        if (replayCallback != null) {
            // This assumes replayCallback is a VideoFrameReplayListener. Any other ReplayListener
            // would fail this cast.
            VideoFrame frame = ((VideoFrameReplayListener) replayCallback).videoFrame;
            VideoView videoView = frame.videoView;
            if (videoView != null) {
                videoView.replay(true);
                // Starting a new timed span here means the next pause measures only the time since
                // replay.
                frame.startTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    /**
     * Marker type with no methods. Only the VideoFrameReplayListener implementation is used,
     * through the cast in onReplayClick.
     */
    public interface ReplayListener {
    }
}
