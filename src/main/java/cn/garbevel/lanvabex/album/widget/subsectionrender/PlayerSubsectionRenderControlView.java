/*
 * Drives a seek bar, current and total time labels and a play/pause button, and holds playback
 * back until enough of the video is buffered. While playing forward, setProgress pauses playback
 * when the position gets close to the buffered point, shows the loading view and posts
 * bufferCheckTask, which polls every 500 ms and restarts playback once the buffered percentage
 * rises past the recorded value. Dragging sets tracking so progress ticks are ignored. On release,
 * a forward seek is clamped to just inside the buffered range and a backward seek is not.
 * controlWrapper is null until attach runs, so most paths check it first.
 */
package cn.garbevel.lanvabex.album.widget.subsectionrender;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.album.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class PlayerSubsectionRenderControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * 控制器接口
     */
    protected ControlWrapper controlWrapper;

    private LinearLayout bottomContainer;
    private ImageView playButton;

    private SeekBar seekBar;
    private TextView currTimeView, totalTimeView;

    private View loadingView;

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending buffer poll so it does not keep reposting itself after the view
        // leaves the window.
        removeCallbacks(bufferCheckTask);
    }

    /**
     * 是否正在拖动进度条
     */
    private boolean tracking;

    /**
     * 总时长由于事先并不知道，因此设置标志位，方便设置值，只设置一次
     */
    private boolean needTotalTime = true;

    public PlayerSubsectionRenderControlView(@NonNull Context context) {
        super(context);
        // Stays hidden until the first STATE_PLAYING makes it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_subsection_render, this, true);
        loadingView = findViewById(R.id.loading);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);

        // Reposts itself every 500 ms until the buffered percentage goes above the bufferedPercent
        // captured in setProgress, then resumes playback. It does not hide loadingView; that
        // happens when STATE_PLAYING arrives.
        bufferCheckTask = new Runnable() {
            @Override
            public void run() {
                if (controlWrapper != null) {
                    if (controlWrapper.getBufferedPercentage() > bufferedPercent) {
                        controlWrapper.start();
                    } else {
                        postDelayed(this, 500);
                    }
                }
            }
        };

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            //5.1及以下系统上进度条高度改为自适应
            ViewGroup.LayoutParams lp = seekBar.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML with
     * attributes.
     */
    public PlayerSubsectionRenderControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_subsection_render, this, true);
        loadingView = findViewById(R.id.loading);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);

        bufferCheckTask = new Runnable() {
            @Override
            public void run() {
                if (controlWrapper != null) {
                    if (controlWrapper.getBufferedPercentage() > bufferedPercent) {
                        controlWrapper.start();
                    } else {
                        postDelayed(this, 500);
                    }
                }
            }
        };

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            //5.1及以下系统上进度条高度改为自适应
            ViewGroup.LayoutParams lp = seekBar.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public final void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
        // Shows the wrapper's controls right away on attach.
        controlWrapper.show();
    }

    /**
     * 设置控制器是否可用
     *
     * @param enabled true: 可用
     */
    public final void setControlsEnabled(boolean enabled) {
        if (bottomContainer != null && seekBar != null) {
            bottomContainer.setEnabled(enabled);
            seekBar.setEnabled(enabled);
        }
    }

    /**
     * 控制视图的事件回调
     */
    public interface ControlViewListener {

        /**
         * 播放暂停按钮点击事件回调
         *
         * @param view 播放暂停按钮视图
         */
        void onPlayClick(View view);

        /**
         * seek开始
         */
        void onSeekStart();

        // 正在播放中
        void onPlaying();

        // 正在缓冲中
        void onBufferingStart();
    }

    /**
     * Optional; every call site checks it for null first.
     */
    private ControlViewListener actionListener;

    public final void setActionListener(ControlViewListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public final void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Clears both the played and buffered bars when idle or finished, so a replay
                // starts from an empty bar.
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                if (controlWrapper != null) {
                    // While buffering, the button reflects whether the player actually reports
                    // playing, not the last user action.
                    playButton.setSelected(controlWrapper.isPlaying());
                }
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                loadingView.setVisibility(GONE);
                // STATE_PLAYING is the only state that shows this view and hides the loading view,
                // and it restarts progress updates that feed setProgress.
                setVisibility(VISIBLE);
                if (controlWrapper != null) {
                    controlWrapper.startProgress();
                }
                if (actionListener != null) {
                    actionListener.onPlaying();
                }
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPlayerStateChanged(int playerState) {

    }

    @Override
    public final void setProgress(int duration, int position) {
        // Ignores ticks while the user drags, so the thumb is not pulled back under their finger.
        if (tracking) {
            return;
        }
        // A duration of zero or less means the length is not known yet. Skipping also prevents the
        // division by duration below.
        if (duration <= 0) {
            return;
        }

        // The last second is left out. Combined with the 1200 ms gap, no buffer pause happens in
        // roughly the final 2.2 s; for example, duration 61000 gives 60000, so position 58900
        // leaves 1100 and is skipped.
        int nDuration = duration - 1000;
        if (this.controlWrapper != null && loadingView != null) {
            // The check is skipped right after a backward seek or once buffering reports 100.
            if (!seekBackward
                    && nDuration - position >= 1200
                    && this.controlWrapper.getBufferedPercentage() < 100) {
                bufferedPercent = controlWrapper.getBufferedPercentage();
                // Treats percent×10 as a seek-bar position and maps it to milliseconds. If max is
                // 1000 and nDuration is 60000, a buffered value of 50 gives 30000, so playback
                // pauses once position reaches 28800.
                int state = (int) (bufferedPercent * 1.0 * 10 / seekBar.getMax() * nDuration);
                if (position >= (state - 1200)) {
                    controlWrapper.pause();
                    loadingView.setVisibility(VISIBLE);
                    postDelayed(bufferCheckTask, 500);
                    if (actionListener != null) {
                        actionListener.onBufferingStart();
                    }
                }
            }
        }

        // Writes the total time only on the first valid tick. needTotalTime is never set back to
        // true here.
        if (needTotalTime) {
            needTotalTime = false;
            if (totalTimeView != null) {
                totalTimeView.setText(PlayerUtils.stringForTime(duration));
            }
        }

        if (seekBar != null) {
            seekBar.setEnabled(true);
            // Scales position to seek-bar units; position 30000 of duration 60000 lands at half of
            // max.
            int pos = (int) (position * 1.0 / duration * seekBar.getMax());
            seekBar.setProgress(pos);
            // A backward seek exempts only the first tick after it; from the next tick the buffer
            // check applies again.
            seekBackward = false;
            if (this.controlWrapper != null) {
                int percent = this.controlWrapper.getBufferedPercentage();
                if (percent >= 95) {
                    //缓冲达到95%及以上时按已全部缓冲显示
                    seekBar.setSecondaryProgress(seekBar.getMax());
                } else {
                    seekBar.setSecondaryProgress(percent * 10);
                }
            }
        }

        // Clamping affects only the label, since the bar position has already been computed.
        if (position < 0) {
            position = 0;
        }
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime(position));
        }
    }

    @Override
    public final void onLockStateChanged(boolean isLocked) {
        // Forwards to onVisibilityChanged, which does nothing in this class.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public final void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_play) {
            if (actionListener != null) {
                actionListener.onPlayClick(v);
            }
            // The listener always hears the click, but play/pause is not toggled while the loading
            // view is visible. Otherwise the user could resume during a buffer pause.
            if (controlWrapper != null && loadingView.getVisibility() == GONE) {
                controlWrapper.togglePlay();
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label. For example, duration 60000 at progress 250 of max
        // 1000 shows 15000 ms; the actual seek waits for release.
        if (!fromUser) {
            return;
        }
        if (controlWrapper != null) {
            long duration = controlWrapper.getDuration();
            long newPosition = (duration * progress) / this.seekBar.getMax();
            if (newPosition < 0) {
                newPosition = 0;
            }
            if (currTimeView != null)
                currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Freezes progress ticks and auto-hide during the drag and records where it began.
        tracking = true;
        if (controlWrapper != null) {
            touchStartProgress = seekBar.getProgress();
            controlWrapper.stopProgress();
            controlWrapper.stopFadeOut();
        }
    }

    /**
     * Seek-bar progress when the drag began; compared on release to detect a backward seek.
     */
    private int touchStartProgress;

    // 当前是否是向后快退操作
    private boolean seekBackward;

    // 最近一次缓冲百分比
    private int bufferedPercent;

    // 缓存完成之后的播放操作
    Runnable bufferCheckTask;

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (controlWrapper != null) {
            int progress = seekBar.getProgress();
            // Releasing before the start point marks the seek as backward. setProgress clears this
            // flag on its next tick.
            if (progress < touchStartProgress) {
                seekBackward = true;
            }
            // Uses the same one-second-short duration as setProgress.
            long max = controlWrapper.getDuration() - 1000;
            long newPosition;
            if (seekBackward) {
                newPosition = (long) (progress * 1.0 / this.seekBar.getMax() * max);
            } else {
                // A forward seek may not pass one percent short of the buffered point. With
                // buffered 41, prog is 400; if max is 1000 and duration 61000, releasing at 700
                // seeks to 400/1000×60000−2000 = 22000, never below 0.
                int p = controlWrapper.getBufferedPercentage() - 1;
                int prog = p * 10;
                if (progress >= prog) {
                    newPosition = Math.max(0L, (long) ((prog * 1.0 / this.seekBar.getMax()) * max) - 2000);
                } else {
                    newPosition = (long) (progress * 1.0 / this.seekBar.getMax() * max);
                }
            }

            seekCallback(newPosition);
        }
    }

    /**
     * Callers have already checked controlWrapper. tracking is cleared only after seekTo, and
     * playback is restarted if the seek left it paused.
     */
    private void seekCallback(long newPosition) {
        if (actionListener != null) {
            actionListener.onSeekStart();
        }
        controlWrapper.seekTo(newPosition);
        tracking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();

        if (!controlWrapper.isPlaying()) {
            controlWrapper.start();
        }
    }
}
