/*
 * A playback control overlay with a play/pause button, a seek bar with current and total time
 * labels, and a thin bottom progress bar, all driven by the attached wrapper. The wrapper pushes
 * play state codes into onPlayStateChanged and positions through setProgress. A drag on the seek
 * bar pauses those updates through userSeeking until release, then seeks to the chosen point.
 * After codes 0 and 5, replayPending makes the next play-button tap replay rather than toggle, and
 * positions are forwarded to an optional PositionListener.
 */
package cn.garbevel.lanvabex.widget.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoSliceControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * When true, play state 3 no longer makes the component visible; the other states behave the
     * same.
     */
    private boolean keepHidden = false;

    protected ControlWrapper controlWrapper;

    private ImageView playButton;
    private ImageView fullScreenButton;
    private LinearLayout bottomBar;
    private ProgressBar bottomProgressBar;
    private SeekBar seekBar;
    private TextView currentTimeView, totalTimeView;

    /**
     * True between touch start and release on the seek bar; setProgress returns early while it is
     * set, so the thumb and time labels are not overwritten mid-drag.
     */
    private boolean userSeeking;

    /**
     * Set by codes 0 and 5 and cleared by code 3 or by a replay tap; while set, the play button
     * restarts playback instead of toggling.
     */
    private boolean replayPending = false;

    private PositionListener positionListener;

    public VideoSliceControlView(@NonNull Context context) {
        this(context, null);
    }

    public VideoSliceControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //隐藏控制器
        setVisibility(GONE);

        LayoutInflater.from(getContext()).inflate(R.layout.slice_control_view, this, true);
        fullScreenButton = findViewById(R.id.fullscreen);
        fullScreenButton.setOnClickListener(this);
        fullScreenButton.setVisibility(GONE);
        bottomBar = findViewById(R.id.bottom_bar);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currentTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.center_start);
        playButton.setOnClickListener(this);
        bottomProgressBar = findViewById(R.id.bottom_pb);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // let the SeekBar wrap its height on API 22 and below
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void setKeepHidden(boolean keepHidden) {
        this.keepHidden = keepHidden;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if(i == R.id.fullscreen){
            Activity activity = PlayerUtils.scanForActivity(getContext());
            controlWrapper.toggleFullScreen(activity);
        } else if(i == R.id.center_start){
            // After codes 0 and 5 the tap calls replay(true) and clears the flag; otherwise it
            // toggles between play and pause.
            if(replayPending){
                controlWrapper.replay(true);
                replayPending = false;
            } else {
                controlWrapper.togglePlay();
            }

        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // play state codes reported by the player
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                setVisibility(GONE);
                break;
            case 3:
                replayPending = false;
                // Selected means playing: code 3 sets it, codes 4, 0 and 5 clear it, and codes 6
                // and 7 copy isPlaying from the wrapper.
                playButton.setSelected(true);
                if(!keepHidden)
                    setVisibility(VISIBLE);
                //开始刷新进度
                controlWrapper.startProgress();
                break;
            case 4:
                playButton.setSelected(false);
                break;
            case 6:
            case 7:
                playButton.setSelected(controlWrapper.isPlaying());
                break;
            case 0:
            case 5:
                replayPending = true;
                playButton.setSelected(false);
                // Only the seek bar is reset here; the bottom progress bar keeps its last values
                // until the next setProgress.
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Both bars get the same cutout padding for portrait, landscape or reverse landscape;
        // other orientations keep their padding, and the state value is not read.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomBar.setPadding(0, 0, 0, 0);
                bottomProgressBar.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomBar.setPadding(cutoutHeight, 0, 0, 0);
                bottomProgressBar.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomBar.setPadding(0, 0, cutoutHeight, 0);
                bottomProgressBar.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags update the label; progress set from code arrives with fromUser false and is
        // skipped.
        if (!fromUser) {
            return;
        }

        long duration = controlWrapper.getDuration();
        // Long math keeps duration times progress from overflowing; a duration of 120000 at
        // progress 250 of max 1000 gives 30000, shown in the current time label while dragging.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currentTimeView != null)
            currentTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Progress updates and the fade out are paused while the finger is down and restarted on
        // release.
        userSeeking = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // The release position is mapped back to the same time scale before seeking; after that,
        // updates and the fade out restart.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        userSeeking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    @Override
    public void setProgress(int duration, int position) {
        if (userSeeking) return;
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // The same value feeds both bars, scaled by the seek bar's max; position 45000 of
                // duration 90000 with max 1000 gives 500.
                int pos = (int) (1.0 * position / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgressBar.setProgress(pos);
                // The listener receives the raw position, not the scaled value, and only when
                // duration is positive.
                if(null != positionListener){
                    positionListener.onPosition(position);
                }
            } else {
                // With no positive duration the seek bar is disabled, but the time labels below
                // are still refreshed.
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            if (percent >= 95) { // 95% or more counts as fully buffered
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgressBar.setSecondaryProgress(bottomProgressBar.getMax());
            } else {
                // Both bars get percent * 10, so 40 percent buffered marks 400 on each.
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgressBar.setSecondaryProgress(percent * 10);
            }
        }

        if (totalTimeView != null)
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currentTimeView != null)
            currentTimeView.setText(PlayerUtils.stringForTime(position));
    }

    public void setPositionListener(PositionListener listener) {
        this.positionListener = listener;
    }

    /**
     * Receives the raw playback position on every setProgress call with a positive duration while
     * the user is not seeking.
     */
    public interface PositionListener {
        void onPosition(int position);
    }
}
