/*
 * Video player control component with a play/pause button, a progress bar and a total-time label.
 * The player's ControlWrapper drives it through state and progress callbacks and receives play,
 * replay and progress-start commands. attach() must run before those callbacks, because most of
 * them use controlWrapper. playbackEnded records whether the last state was idle or completed, so
 * the play button replays instead of toggling.
 */
package cn.garbevel.lanvabex.widget.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.lanvabex.widget.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class FollowControlView extends FrameLayout implements IControlComponent, View.OnClickListener {

    private TextView totalTimeView;
    private ProgressBar progressBar;
    private ImageView playButton;
    private ConstraintLayout bottomContainer;
    protected ControlWrapper controlWrapper;
    /**
     * Set on idle or completion and cleared on playing. It decides between replay and togglePlay
     * in onClick.
     */
    private boolean playbackEnded = false;

    {
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.follow_control_view, this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        totalTimeView = findViewById(R.id.total_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        progressBar = findViewById(R.id.bottom_progress);
        progressBar.setVisibility(VISIBLE);
    }

    public FollowControlView(@NonNull Context context) {
        super(context);
    }

    public FollowControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, Animation animation) {
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                playbackEnded = false;
                setVisibility(VISIBLE);
                // Asks the wrapper to start progress updates, which arrive through setProgress.
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // During buffering the button reflects whether the player is actually playing.
                playButton.setSelected(controlWrapper.isPlaying());
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Idle and completion clear both progress layers so a replay starts from an empty
                // bar.
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                playButton.setSelected(false);
                playbackEnded = true;
                break;
        }
    }

    @Override
    public final void onPlayerStateChanged(int playerState) {
        //刘海屏时按屏幕方向调整底部边距
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Applies only on cutout screens. Landscape pads the left by the cutout height and reverse
        // landscape pads the right; other orientations keep their current padding.
        if (activity != null && controlWrapper.hasCutout()) {
            int rotation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (rotation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                progressBar.setPadding(0, 0, 0, 0);
            } else if (rotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                progressBar.setPadding(cutoutHeight, 0, 0, 0);
            } else if (rotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                progressBar.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public final void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public final void setProgress(int duration, int position) {
        // A zero or negative duration leaves the main progress unchanged, but buffering and the
        // time label still update.
        if (duration > 0) {
            // Uses double maths to avoid integer truncation. For example, position 30000 of 120000
            // with max 1000 gives 250.
            int pos = (int) (1.0 * position / duration * progressBar.getMax());
            progressBar.setProgress(pos);
        }

        int percent = controlWrapper.getBufferedPercentage();
        // At 95% or more the buffered layer is filled completely.
        if (percent >= 95) {//解决缓冲进度不能100%问题
            progressBar.setSecondaryProgress(progressBar.getMax());
        } else {
            // Scales the 0–100 percentage by 10, which matches a bar whose max is 1000. For
            // example, 40 gives 400.
            progressBar.setSecondaryProgress(percent * 10);
        }
        if (totalTimeView != null) {
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        }
    }

    @Override
    public final void onClick(View v) {
        int i = v.getId();
        // Only the play button is handled; clicks on other views are ignored.
        if (i == R.id.iv_play) {
            if (playbackEnded) {
                controlWrapper.replay(true);
            } else {
                controlWrapper.togglePlay();
            }
        }
    }
}
