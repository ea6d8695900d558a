/*
 * A control layer for the video player. It starts hidden and appears once playback begins. It
 * shows a play icon only while paused. A thin bottom progress bar is visible whenever the player's
 * own controls are hidden. The player drives it through the IControlComponent callbacks (attach,
 * then state, visibility and progress updates). A tap anywhere on it toggles play through the
 * stored ControlWrapper. onClick is the only callback that guards against a missing wrapper, so
 * attach has to come before any playback callback.
 */
package cn.garbevel.lanvabex.album.template.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.album.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class TemplateControlView extends FrameLayout implements IControlComponent, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    private ImageView playIcon;
    private ProgressBar bottomProgress;
    protected ControlWrapper controlWrapper;
    private boolean showProgressBar = true;

    /**
     * Inflates the layout into this view while staying GONE until playback starts. The whole view,
     * not just the icon, is the click target for toggling play.
     */
    public TemplateControlView(@NonNull Context context) {
        super(context);
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.xng_template_play_video_control_layout, this, true);

        playIcon = findViewById(R.id.iv_play);
        setOnClickListener(this);
        playIcon.setVisibility(View.INVISIBLE);
        bottomProgress = findViewById(R.id.bottom_progress);

    }

    /**
     * Ends in the same state as the one-argument constructor, so a control built from XML starts
     * hidden with an invisible play icon.
     */
    public TemplateControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.xng_template_play_video_control_layout, this, true);

        playIcon = findViewById(R.id.iv_play);
        setOnClickListener(this);
        playIcon.setVisibility(View.INVISIBLE);
        bottomProgress = findViewById(R.id.bottom_progress);
    }

    /**
     * The stored wrapper is dereferenced without a null check in the state, progress and cutout
     * callbacks below.
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The bottom bar is the inverse of the player's controls: it is hidden while they show and
     * fades in over 300 ms when they hide. The passed animation is not used.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            if (showProgressBar) {
                bottomProgress.setVisibility(GONE);
            }
        } else {
            if (showProgressBar) {
                bottomProgress.setVisibility(VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // The bar follows the controller's current visibility here, because no visibility
            // callback fires at the moment playback starts.
            case VideoView.STATE_PLAYING:
                playIcon.setVisibility(View.INVISIBLE);
                if (showProgressBar) {
                    if (controlWrapper.isShowing()) {
                        bottomProgress.setVisibility(GONE);
                    } else {
                        bottomProgress.setVisibility(VISIBLE);
                    }
                }
                // This is the only state that makes the control visible, so nothing shows while
                // preparing or after an error.
                setVisibility(VISIBLE);
                //开始刷新进度
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playIcon.setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                break;
            // Both primary and secondary progress are zeroed so a replay starts from an empty bar.
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(View.GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                break;
            // These states hide the control but keep the bar's last progress values.
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_START_ABORT:
                setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Padding is applied only when the activity can be found and the screen has a cutout.
     * Landscape pads the left by the cutout height, reverse landscape pads the right, and portrait
     * clears the padding. Other orientations keep whatever padding the bar already had.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomProgress.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // Position is mapped onto the bar's range. For example, duration 200000, position 50000
        // and max 1000 give 0.25 × 1000 = 250. A zero duration leaves the primary progress
        // unchanged and avoids division by zero.
        if (duration > 0) {
            int pos = (int) (1.0 * position / duration * bottomProgress.getMax());
            bottomProgress.setProgress(pos);

        }
        // The buffered percentage is scaled by 10, so 40 becomes 400. Any value of 95 or more
        // jumps straight to getMax().
        int percent = controlWrapper.getBufferedPercentage();
        if (percent >= 95) { //解决缓冲进度不能100%问题
            bottomProgress.setSecondaryProgress(bottomProgress.getMax());
        } else {
            bottomProgress.setSecondaryProgress(percent * 10);
        }
    }

    @Override
    public void onClick(View v) {
        if (controlWrapper == null) {
            return;
        }
        // The toggle goes through the wrapper, so pausing or resuming is decided by the player's
        // current state.
        controlWrapper.togglePlay();
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // A lock is treated like the controls hiding, which fades the bar in. An unlock is treated
        // like them showing, which hides the bar again.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
