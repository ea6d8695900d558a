/*
 * Shows the bottom control bar of a detail video player: play/replay button, seek bar with current
 * and total time, fullscreen toggle, and a slot for an extra caller-supplied view. The player's
 * ControlWrapper drives the bar through the IControlComponent callbacks. The view stays hidden
 * until playback starts, then switches between the full bar and a thin bottom progress line as the
 * controls show and hide. Taps and seek-bar drags are forwarded to the ControlWrapper, and
 * PlayerDetailListener is told about resets, playing, seek targets, play taps and control
 * visibility.
 */
package cn.garbevel.lanvabex.widget.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.widget.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class PlayerDetailControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Callbacks for the host; every call site checks for null, so having no listener is allowed.
     */
    public interface PlayerDetailListener {
        void onReset();
        void onPlaying();
        void seekToPosition(long position);
        void onControlsVisibilityChanged(boolean visible);
        void onPlayClick();

    }
    private PlayerDetailListener listener;
    /**
     * Set when playback goes idle or completes, so that the next play tap restarts playback
     * instead of toggling it; cleared again on STATE_PLAYING.
     */
    private boolean replayPending = false;
    private FrameLayout otherRootView;

    private ImageView fullscreenButton;
    private LinearLayout bottomContainer;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currTimeView;
    private ImageView playButton;
    private ProgressBar bottomProgress;
    protected ControlWrapper controlWrapper;

    /**
     * True while the user drags the seek bar; setProgress ignores player updates meanwhile so the
     * thumb does not jump back under the finger.
     */
    private boolean trackingTouch;

    /**
     * Never changed in this class, so the thin bottom progress line always replaces the hidden
     * bar.
     */
    private boolean bottomProgressEnabled = true;

    public PlayerDetailControlView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerDetailControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Starts hidden and only becomes visible in onPlayStateChanged on STATE_PLAYING;
        // preparing, error and aborted states hide it again.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_detail_control_view, this, true);
        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        otherRootView = findViewById(R.id.player_detail_other_root);
        // 低版本系统上进度条高度改为自适应
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
    }
    /**
     * Replaces whatever extra view was set before; its container is shown and hidden together with
     * the bottom bar.
     */
    public final void setOtherView(View otherView, FrameLayout.LayoutParams layoutParams) {
        otherRootView.removeAllViews();
        otherRootView.addView(otherView, layoutParams);
    }

    @Override
    public final void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
        // 显示控制界面
        this.controlWrapper.show();
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fullscreen) {
            // The fullscreen toggle needs the hosting Activity, which is found by walking up from
            // the view's Context.
            Activity activity = PlayerUtils.scanForActivity(getContext());
            if(controlWrapper!=null)controlWrapper.toggleFullScreen(activity);
        } else if (i == R.id.iv_play) {
            // After completion or idle, replay(true) restarts from the beginning; calling
            // togglePlay there would not restart a finished video.
            if(replayPending){
                if (controlWrapper!=null) controlWrapper.replay(true);
                replayPending=false;
            }else{
                if (listener!=null)listener.onPlayClick();
                if (controlWrapper!=null) controlWrapper.togglePlay();
            }
        }
    }

    @Override
    public final void onLockStateChanged(boolean isLocked) {
        // Locking hides the controls and unlocking shows them, reusing the normal visibility path,
        // so the thin progress line appears while locked.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                // Whether the full bar or the thin line is shown on entering playback follows the
                // wrapper's current showing state, and the listener is told which.
                replayPending=false;
                playButton.setSelected(true);
                if (bottomProgressEnabled) {
                    if (controlWrapper!=null&&controlWrapper.isShowing()) {
                        bottomProgress.setVisibility(GONE);
                        bottomContainer.setVisibility(VISIBLE);
                        otherRootView.setVisibility(View.VISIBLE);
                        if(listener!=null)listener.onControlsVisibilityChanged(true);
                    } else {
                        bottomContainer.setVisibility(GONE);
                        otherRootView.setVisibility(View.GONE);
                        bottomProgress.setVisibility(VISIBLE);
                        if(listener!=null)listener.onControlsVisibilityChanged(false);
                    }
                } else {
                    bottomContainer.setVisibility(GONE);
                    otherRootView.setVisibility(View.GONE);
                    if(listener!=null)listener.onControlsVisibilityChanged(false);
                }
                setVisibility(VISIBLE);
                // Progress updates restart here, since they are the only feed for setProgress once
                // playing.
                if (controlWrapper!=null)controlWrapper.startProgress();
                if(listener!=null)listener.onPlaying();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // Buffering does not say whether playback continues, so the button state is read
                // from the wrapper.
                if(controlWrapper!=null) playButton.setSelected(controlWrapper.isPlaying());
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // On idle or completion fullscreen is left first, then the bar is reset to its
                // start state: full controls visible, button unselected and both progress bars at
                // zero.
                if(controlWrapper!=null&&controlWrapper.isFullScreen()){
                    fullscreenButton.setSelected(false);
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if(controlWrapper!=null)controlWrapper.toggleFullScreen(activity);
                }
                if(listener!=null) listener.onReset();
                replayPending=true;
                bottomProgress.setVisibility(View.GONE);
                bottomContainer.setVisibility(VISIBLE);
                otherRootView.setVisibility(View.VISIBLE);
                playButton.setSelected(false);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
        }
    }

    @Override
    public final void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                fullscreenButton.setSelected(false);
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                fullscreenButton.setSelected(true);
                break;
        }

        // 刘海屏时按屏幕方向调整底部控件的内边距
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity!= null&&controlWrapper!=null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                bottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, such as by setProgress, is ignored; only user drags go further.
        if (!fromUser) {
            return;
        }
        if (controlWrapper!=null){
            // Position is scaled from seek-bar units to the duration in long arithmetic; for
            // example, duration 120000, progress 250 and max 1000 give 30000. The listener and the
            // time label get it, but the actual seek waits for onStopTrackingTouch.
            long newPosition = (controlWrapper.getDuration() * progress) / this.seekBar.getMax();
            if(listener!=null)listener.seekToPosition(newPosition);
            if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Progress updates and the auto-hide timer are paused for the drag so the bar neither
        // moves nor disappears under the finger.
        trackingTouch = true;
        if (controlWrapper!=null){
            controlWrapper.stopProgress();
            controlWrapper.stopFadeOut();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (controlWrapper!=null){
            // Same scaling as onProgressChanged, then the player seeks once and the updates and
            // fade-out paused at drag start are restarted.
            long newPosition = (controlWrapper.getDuration() * seekBar.getProgress()) / this.seekBar.getMax();
            controlWrapper.seekTo((int) newPosition);
            trackingTouch = false;
            controlWrapper.startProgress();
            controlWrapper.startFadeOut();
        }
    }
    public final void resetBottomMargin(){
        // The margin is only changed when the bar sits in a FrameLayout-style parent; otherwise
        // nothing happens.
        if (bottomContainer!=null&&bottomContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) bottomContainer.getLayoutParams()).bottomMargin = 0;
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            bottomContainer.setVisibility(View.VISIBLE);
            otherRootView.setVisibility(View.VISIBLE);

            // The passed animation applies only to the bar; the extra view switches without
            // animation.
            if (anim!=null)  bottomContainer.startAnimation(anim);
            if (bottomProgressEnabled) bottomProgress.setVisibility(GONE);
        } else {
            bottomContainer.setVisibility(View.GONE);
            otherRootView.setVisibility(View.GONE);
            if (anim!=null) bottomContainer.startAnimation(anim);
            if (bottomProgressEnabled) {
                bottomProgress.setVisibility(View.VISIBLE);
                // When the controls hide, the thin progress line fades in over 300 milliseconds.
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
        if(listener!=null)listener.onControlsVisibilityChanged(isVisible);

    }

    @Override
    public final void setProgress(int duration, int position) {
        // Player updates are dropped during a drag so they do not overwrite the position the user
        // is choosing.
        if (trackingTouch) {
            return;
        }
        if (seekBar!=null){
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Computed in double to keep position times max from overflowing int; for example,
                // position 30000 of duration 120000 with max 1000 gives 250. A duration of zero or
                // less disables seeking instead of dividing by zero.
                int pos = (int) (1.0 * position / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            if(controlWrapper!=null){
                int percent = controlWrapper.getBufferedPercentage();
                // A buffered percentage of 95 or more is shown as full; below that the percentage
                // is multiplied by ten, so 40 becomes 400.
                if (percent >= 95) { //解决缓冲进度不能100%问题
                    seekBar.setSecondaryProgress(seekBar.getMax());
                    bottomProgress.setSecondaryProgress(bottomProgress.getMax());
                } else {
                    seekBar.setSecondaryProgress(percent * 10);
                    bottomProgress.setSecondaryProgress(percent * 10);
                }
            }
        }
        if ( totalTimeView!= null)  totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if ( currTimeView!= null)  currTimeView.setText(PlayerUtils.stringForTime(position));
    }

    public final void setPlayerListener(PlayerDetailListener listener) {
        this.listener=listener;
    }
}
