/*
 * Bottom control bar for a video player: it inflates a play button, a fullscreen button, a seek
 * bar with time labels and a thin progress bar, then reacts to callbacks from the player's
 * ControlWrapper. Play-state codes decide whether the whole view shows and how the play button and
 * both bars reset, while the visibility and lock callbacks swap between the full bottom container
 * and the thin bar. User input goes the other way: clicks replay, toggle play or toggle fullscreen
 * through the wrapper, and seek bar drags stop progress updates until release, when the seek
 * happens. An optional PlayerDetailListener hears about seeks, play clicks, control visibility,
 * playback start and resets.
 */
package cn.lanvabex.lib.video.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import cn.garbevel.video.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 播放器 控制栏View
 */
public class VideoPlayerDetailControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView fullscreenButton;
    private LinearLayout bottomContainer;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currTimeView;
    private ImageView playButton;
    private ProgressBar bottomProgress;
    /**
     * Null until attach runs, which is why every use below is guarded.
     */
    protected ControlWrapper controlWrapper;
    private FrameLayout otherRoot;
    /**
     * Set by play states 0 and 5 and cleared by state 3 or by a play click; while set, a play
     * click replays from the start instead of toggling play.
     */
    private boolean replayPending = false;
    /**
     * When true, the thin bottomProgress bar stands in for the controls whenever they are hidden,
     * and is hidden whenever they show.
     */
    private boolean showProgressWhenHidden = true;
    /**
     * True from the start of a seek bar drag until its release, so setProgress does not move the
     * thumb under the user's finger.
     */
    private boolean userSeeking;

    public interface PlayerDetailListener {
        void onSeek(long position);

        void onPlayClick(View playButton);

        void onControlsVisibilityChanged(boolean visible);

        void onPlaying();

        void onReset();
    }

    public void setListener(PlayerDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Read into a local before each call, so the null check and the call use the same reference.
     */
    private PlayerDetailListener listener;

    public VideoPlayerDetailControlView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // Hidden until the player reports play state 3.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_video_detail_control_view, this, true);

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
        otherRoot = findViewById(R.id.player_detail_other_root);

        // On API level 22 and lower the seek bar height is switched to wrap content by editing its
        // existing layout params in place, before the first layout pass.
        if (Build.VERSION.SDK_INT <= 22) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
        // Asks the wrapper to show the controls as soon as this view is attached.
        controlWrapper.show();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            bottomContainer.setVisibility(VISIBLE);
            otherRoot.setVisibility(VISIBLE);
            if (anim != null) {
                // The same animation plays on the bottom container whether it is being shown or
                // hidden; the caller picks its direction.
                bottomContainer.startAnimation(anim);
            }
            if (showProgressWhenHidden) {
                bottomProgress.setVisibility(GONE);
            }
        } else {
            bottomContainer.setVisibility(GONE);
            otherRoot.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (showProgressWhenHidden) {
                bottomProgress.setVisibility(VISIBLE);
                // Fades the thin bar in over 300 ms as the full controls go away.
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
        PlayerDetailListener l = this.listener;
        if (l != null) {
            l.onControlsVisibilityChanged(isVisible);
        }
    }

    /**
     * 滚动条更新，播放进度更新
     * @param duration
     * @param position
     */
    @Override
    public void setProgress(int duration, int position) {
        // Skipped during a drag so the thumb and the current time label keep the values set from
        // the drag.
        if (userSeeking) {
            return;
        }

        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // The 1.0 factor forces floating-point division, since int division would give 0
                // until the end; for example position 30000 of duration 120000 with a max of 1000
                // gives 250.
                int pos = (int) ((1.0 * position / duration) * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                // A zero or negative duration disables seeking but the time labels are still
                // written below.
                seekBar.setEnabled(false);
            }
            if (controlWrapper != null) {
                int percent = controlWrapper.getBufferedPercentage();
                if (percent >= 95) {
                    //解决缓冲进度不能100%问题
                    seekBar.setSecondaryProgress(seekBar.getMax());
                    bottomProgress.setSecondaryProgress(bottomProgress.getMax());
                } else {
                    // The buffered percentage is scaled by 10, so 40 percent sets secondary
                    // progress 400 on both bars.
                    seekBar.setSecondaryProgress(percent * 10);
                    bottomProgress.setSecondaryProgress(percent * 10);
                }
            }
        }

        if (totalTimeView != null) {
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        }
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime(position));
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // States -1, 1, 2 and 8 hide the whole bar.
            case -1:
            case 1:
            case 2:
            case 8:
                setVisibility(GONE);
                break;
            case 4:
                playButton.setSelected(false);
                break;
            // States 6 and 7 make the play button follow whether the wrapper reports playing.
            case 6:
            case 7:
                if (controlWrapper != null) {
                    playButton.setSelected(controlWrapper.isPlaying());
                }
                break;
            // Marks the button as playing, chooses full controls or the thin bar from whether the
            // wrapper is currently showing, reports that choice, then makes the view visible,
            // restarts progress updates and calls onPlaying.
            case 3: {
                replayPending = false;
                playButton.setSelected(true);
                if (showProgressWhenHidden) {
                    if (controlWrapper != null && controlWrapper.isShowing()) {
                        bottomProgress.setVisibility(GONE);
                        bottomContainer.setVisibility(VISIBLE);
                        otherRoot.setVisibility(VISIBLE);
                        PlayerDetailListener l = this.listener;
                        if (l != null) {
                            l.onControlsVisibilityChanged(true);
                        }
                    } else {
                        bottomContainer.setVisibility(GONE);
                        otherRoot.setVisibility(GONE);
                        bottomProgress.setVisibility(VISIBLE);
                        PlayerDetailListener l = this.listener;
                        if (l != null) {
                            l.onControlsVisibilityChanged(false);
                        }
                    }
                } else {
                    bottomContainer.setVisibility(GONE);
                    otherRoot.setVisibility(GONE);

                    PlayerDetailListener l = this.listener;
                    if (l != null) {
                        l.onControlsVisibilityChanged(false);
                    }
                }
                setVisibility(VISIBLE);
                if (controlWrapper != null) {
                    controlWrapper.startProgress();
                }
                PlayerDetailListener l = this.listener;
                if (l != null) {
                    l.onPlaying();
                }
                break;
            }
            case 0:
            case 5: {
                // States 0 and 5 first leave fullscreen through the same toggle the fullscreen
                // button uses.
                if (controlWrapper != null && controlWrapper.isFullScreen()) {
                    //退出全屏
                    fullscreenButton.setSelected(false);
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    if (controlWrapper != null) {
                        controlWrapper.toggleFullScreenByVideoSize(activity);
                    }
                }
                PlayerDetailListener l = this.listener;
                if (l != null) {
                    l.onReset();
                }
                // After the reset the next play click replays instead of toggling, and the
                // controls stay up with both bars at zero.
                replayPending = true;
                bottomProgress.setVisibility(GONE);
                bottomContainer.setVisibility(VISIBLE);
                otherRoot.setVisibility(VISIBLE);
                playButton.setSelected(false);
                //重置进度
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the controls with no animation and unlocking shows them again.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        switch (playerState) {
            // Player states 10 and 11 clear and set the fullscreen button's selected look.
            case 10:
                fullscreenButton.setSelected(false);
                break;
            case 11:
                fullscreenButton.setSelected(true);
                break;
        }
        //处理刘海屏
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper != null && controlWrapper.hasCutout()) {
            int requestedOrientation = activity.getRequestedOrientation();
            // Despite its name, rotation holds the cutout height, used as padding on the side
            // where the cutout sits: none in portrait, left in landscape and right in reverse
            // landscape; other orientations keep the current padding.
            int rotation = controlWrapper.getCutoutHeight();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(rotation, 0, 0, 0);
                bottomProgress.setPadding(rotation, 0, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, rotation, 0);
                bottomProgress.setPadding(0, 0, rotation, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            if (controlWrapper != null) {
                controlWrapper.toggleFullScreenByVideoSize(activity);
            }
        } else if (id == R.id.iv_play) {
            // The replay path returns early, so onPlayClick and togglePlay are skipped for that
            // click.
            if (replayPending) {
                if (controlWrapper != null) {
                    controlWrapper.replay(true);
                }
                replayPending = false;
                return;
            }
            PlayerDetailListener l = this.listener;
            if (l != null) {
                l.onPlayClick(v);
            }
            if (controlWrapper != null) {
                controlWrapper.togglePlay();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user are handled, so setProgress calls made in code do not trigger
        // seeks.
        if (!fromUser) {
            return;
        }
        if (controlWrapper != null) {
            long duration = controlWrapper.getDuration();
            // Computed in long so duration times progress cannot overflow; duration 120000 at
            // progress 250 of max 1000 gives 30000. The listener hears each position during the
            // drag, but the player only seeks on release.
            long newPosition = (duration * progress) / this.seekBar.getMax();
            PlayerDetailListener l = this.listener;
            if (l != null) {
                l.onSeek(newPosition);
            }
            if (currTimeView != null) {
                currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userSeeking = true;
        if (controlWrapper != null) {
            // Stops periodic progress updates and the automatic hiding of the controls while the
            // finger is down.
            controlWrapper.stopProgress();
            controlWrapper.stopFadeOut();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (controlWrapper != null) {
            long duration = controlWrapper.getDuration();
            // Uses the same formula as onProgressChanged, then restarts updates and the fade-out
            // timer that the drag start stopped.
            long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
            controlWrapper.seekTo((int) newPosition);
            userSeeking = false;
            controlWrapper.startProgress();
            controlWrapper.startFadeOut();
        }
    }

    public VideoPlayerDetailControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

}
