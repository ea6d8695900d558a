/*
 * Player overlay: a tap anywhere toggles playback, a play icon shows for one play state, and a
 * thin bottom bar shows playback and buffer progress. attach stores the ControlWrapper, which
 * onClick, onPlayStateChanged, onPlayerStateChanged and setProgress all read. The bottom bar is
 * shown only while the controller's own UI is hidden, a rule kept both on play-state changes and
 * on visibility changes. With a display cutout, the bar is padded away from the cutout side in
 * landscape.
 */
package cn.garbevel.lanvabex.album.template.ui.widget;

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

import cn.garbevel.lanvabex.album.template.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class TemplateControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Null until attach. Only onClick checks for null, so the other state and progress callbacks
     * need attach to have run first.
     */
    protected ControlWrapper controlWrapper;
    private ProgressBar bottomProgress;
    private ImageView playIcon;
    /**
     * Gates every change to the bottom bar's visibility in onPlayStateChanged and
     * onVisibilityChanged.
     */
    private boolean progressEnabled = true;

    /**
     * The view starts GONE and shows only when play state 3 arrives. The icon starts INVISIBLE, so
     * it keeps its layout space.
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

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated with attributes.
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
     * 获取View
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {

        if (controlWrapper == null) {
            return;
        }
        controlWrapper.togglePlay();
    }

    /**
     * A lock counts as hiding the controls: isLocked true passes visible false, so the bottom bar
     * shows with a fade. The Animation argument is null and is not read.
     */
    @Override
    public void onLockStateChanged(boolean isLocked) {
        //锁定全屏
        onVisibilityChanged(!isLocked, null);
    }


    @Override
    public void onPlayStateChanged(int playState) {
        // Play states 0 and 5 hide the view and reset both progress values. State 3 shows it and
        // starts progress. State 4 shows the play icon. State 8 only hides. Other states change
        // nothing.
        switch (playState) {
            case 0:
            case 5:
                setVisibility(View.GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                break;
            case 3:
                playIcon.setVisibility(View.INVISIBLE);
                if (progressEnabled) {
                    // Uses the same rule as onVisibilityChanged: the bar is hidden while the
                    // controller UI is showing, and visible otherwise.
                    if (controlWrapper.isShowing()) {
                        bottomProgress.setVisibility(View.GONE);
                    } else {
                        bottomProgress.setVisibility(View.VISIBLE);
                    }
                }
                setVisibility(View.VISIBLE);
                // Asks the controller to start progress updates, which arrive through setProgress.
                controlWrapper.startProgress();
                break;
            case 4:
                playIcon.setVisibility(View.VISIBLE);
                break;
            case 8:
                setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // The playerState argument is not read. Padding follows the activity's requested
        // orientation, and orientations other than the three listed leave the current padding in
        // place.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null || !controlWrapper.hasCutout()) {
            return;
        }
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

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            if (progressEnabled) {
                bottomProgress.setVisibility(View.GONE);
            }
        } else {
            if (progressEnabled) {
                bottomProgress.setVisibility(View.VISIBLE);
                // The bar fades from transparent to opaque over 300 ms each time the controls
                // hide.
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {

        if (duration > 0) {
            // Skipped when duration is 0 or less, which avoids a division by zero. Example:
            // position 50000 of 200000 with a max of 1000 gives 250.
            bottomProgress.setProgress((int) (position * 1.0 / duration * bottomProgress.getMax()));
        }

        int percent = controlWrapper.getBufferedPercentage();
        if (percent >= 95) { //缓冲达到95%及以上时视为已满
            bottomProgress.setSecondaryProgress(bottomProgress.getMax());
        } else {
            // Below 95 the buffer percent is scaled by a fixed 10 rather than by getMax(): 40
            // percent gives 400.
            bottomProgress.setSecondaryProgress(percent * 10);
        }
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
