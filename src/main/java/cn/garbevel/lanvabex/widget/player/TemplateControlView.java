/*
 * A small playback overlay for a video controller: a center play button that toggles playback and
 * a thin progress bar showing the played and buffered marks. The wrapper given to attach drives it
 * in two ways. Play state codes decide whether the view and its button are shown, and setProgress
 * fills the bar. The bar alternates with the surrounding controller's UI, fading in when that UI
 * hides, and its side padding follows the display cutout.
 */
package cn.garbevel.lanvabex.widget.player;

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

import cn.garbevel.lanvabex.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class TemplateControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set only by attach; onClick, play state 3 and setProgress dereference it, so attach must
     * come before any of them.
     */
    protected ControlWrapper controlWrapper;

    private ImageView playButton;
    private ProgressBar progressBar;
    /**
     * Gates every visibility change of progressBar; it starts true and nothing here changes it.
     */
    private boolean showProgressBar = true;

    public TemplateControlView(@NonNull Context context) {
        this(context, null);
    }

    public TemplateControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        //隐藏控制器
        setVisibility(GONE);

        LayoutInflater.from(getContext()).inflate(R.layout.template_control_view, this, true);

        playButton = findViewById(R.id.center_start);
        playButton.setOnClickListener(this);
        playButton.setVisibility(INVISIBLE);

        progressBar = findViewById(R.id.pb);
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
        if (i == R.id.center_start) {
            controlWrapper.togglePlay();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // When the controller becomes visible the thin bar is hidden; when the controller hides,
        // the bar comes back with a 300 ms fade from transparent to opaque.
        if (isVisible) {
            if(showProgressBar)
                progressBar.setVisibility(GONE);
        } else {
            if (showProgressBar) {
                progressBar.setVisibility(VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(300);
                progressBar.startAnimation(alphaAnimation);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // play state codes reported by the player
        switch (playState) {
            // These codes hide the whole component; within this class only code 3 shows it again.
            case -1:
            case 1:
            case 2:
            case 8:
                setVisibility(GONE);
                break;
            case 3:
                playButton.setVisibility(INVISIBLE);
                if (showProgressBar) {
                    if (controlWrapper.isShowing()) {
                        progressBar.setVisibility(GONE);
                    } else {
                        progressBar.setVisibility(VISIBLE);
                    }
                }
                setVisibility(View.VISIBLE);

                //开始刷新进度
                controlWrapper.startProgress();
                break;
            case 4:
                playButton.setVisibility(VISIBLE);
                break;
            case 6:
            case 7:
                break;
            // Hides the component and empties both the played and buffered marks, so a later start
            // begins from a blank bar.
            case 0:
            case 5:
                setVisibility(View.GONE);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // The state value itself is not read; padding follows the requested orientation. The bar
        // clears the cutout on the left in landscape and on the right in reverse landscape, and
        // other orientations leave the padding unchanged.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                progressBar.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                progressBar.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                progressBar.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking is treated like hiding the controller, so the thin bar fades in while locked and
        // is hidden on unlock.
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

    @Override
    public void setProgress(int duration, int position) {
        // Position is scaled to the bar's range; with duration 60000, position 15000 and max 1000
        // the progress is 250. A zero or negative duration leaves the played mark where it was.
        if (duration > 0) {
            //更新进度
            progressBar.setProgress((int) (1.0 * position / duration * progressBar.getMax()));
        }
        //更新缓冲进度
        int percent = controlWrapper.getBufferedPercentage();
        if (percent >= 95) { // 95% or more counts as fully buffered
            progressBar.setSecondaryProgress(progressBar.getMax());
        } else {
            // Percent is multiplied by 10, so 40 percent gives a secondary progress of 400, a
            // scale that fits a bar whose max is 1000.
            progressBar.setSecondaryProgress(percent * 10);
        }
    }
}
