/*
 * Bottom control bar for a video player component, made of a play button, a seek bar, time labels
 * and a loading view. The bar stays hidden until playback reaches the playing state. On each
 * progress update it checks whether the position is close to the end of the buffered data. If so,
 * it pauses playback, shows the loading view and polls every 500 ms until the buffered percentage
 * rises, then starts playback again. When the user drags the seek bar, progress updates are
 * ignored until the drag ends. A forward seek past the buffered point is pulled back to just
 * before it. An optional SubsectionListener is told about seeks, the playing state, buffering
 * pauses and play-button clicks.
 */
package cn.garbevel.lanvabex.produce.widget.subsectionrender;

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

import cn.garbevel.lanvabex.R;

import com.bonree.agent.android.engine.external.Instrumented;
import com.bonree.agent.android.engine.external.MethodInfo;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 分段渲染播放器底部控制栏：播放、暂停按钮，进度条与时间
 */

@Instrumented
public class PlayerSubsectionRenderControlView extends FrameLayout implements IControlComponent, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    protected ControlWrapper controlWrapper;

    private SubsectionListener subsectionListener;

    private View loadingView;
    private LinearLayout bottomContainer;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currentTimeView;

    /**
     * The total time label is set only on the first accepted progress update.
     */
    private boolean isFirstUpdate = true;
    /**
     * Seek bar progress at the start of a drag, used to tell a backward drag from a forward one.
     */
    private int lastProgress;
    private boolean isTracking;
    /**
     * Buffered percentage saved when playback is paused for buffering; the polling runnable
     * resumes only once the current value is greater than this.
     */
    private int bufferedPercent;
    /**
     * Set by a backward drag; it suppresses the buffer check for the next accepted progress
     * update, which then clears it.
     */
    private boolean seekBackward;

    public PlayerSubsectionRenderControlView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        loadingView = findViewById(R.id.loading_view);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currentTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.play_ibtn);
        playButton.setOnClickListener(this);



        if (Build.VERSION.SDK_INT <= 22) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Runs again every 500 ms until the buffered percentage goes past the saved value, then
        // calls start; it stops for good if controlWrapper is null, and the loading view is hidden
        // only when the playing state arrives.
        bufferCheckRunner = new Runnable() {
            @Override
            public void run() {
                if(controlWrapper != null){
                    if (controlWrapper.getBufferedPercentage() > bufferedPercent) {
                        controlWrapper.start();
                    } else {
                        postDelayed(this, 500);
                    }
                }
            }
        };
    }

    public PlayerSubsectionRenderControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        loadingView = findViewById(R.id.loading_view);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currentTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.play_ibtn);
        playButton.setOnClickListener(this);



        if (Build.VERSION.SDK_INT <= 22) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }


        bufferCheckRunner = new Runnable() {
            @Override
            public void run() {
                if(controlWrapper != null){
                    if (controlWrapper.getBufferedPercentage() > bufferedPercent) {
                        controlWrapper.start();
                    } else {
                        postDelayed(this, 500);
                    }
                }
            }
        };
    }

    protected int getLayoutId() {
        return R.layout.dkplayer_layout_subsection_render_control_view;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
        controlWrapper.show();
    }

    @Override
    public View getView() {
        return this;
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
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);

                break;
            case VideoView.STATE_PLAYING:
                // A selected play button marks the playing state; reaching it also hides the
                // loading view, shows the bar, restarts progress updates and calls onSeekStart
                // each time.
                playButton.setSelected(true);
                loadingView.setVisibility(GONE);
                setVisibility(VISIBLE);
                if (controlWrapper != null) {
                    controlWrapper.startProgress();
                }
                if (subsectionListener != null) {
                    subsectionListener.onSeekStart();
                }
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                if (controlWrapper != null) {
                    playButton.setSelected(controlWrapper.isPlaying());
                }
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // Skipped while the user is dragging, so the thumb does not jump back under the finger.
        if (isTracking) {
            return;
        }
        if (duration <= 0) {
            return;
        }
        // 缓冲判断按时长减去 1 秒计算
        int playableDuration = duration - 1000;
        if (controlWrapper != null && loadingView != null) {
            // The check runs only when no backward seek is pending, at least 1200 ms remain before
            // the playable end (duration minus 1000 ms), and buffering is below 100 percent.
            if (!seekBackward && (playableDuration - position) >= 1200 && controlWrapper.getBufferedPercentage() < 100) {
                bufferedPercent = controlWrapper.getBufferedPercentage();
                // percent * 10 is the buffered point in seek-bar units; with a max of 1000, 40
                // percent and a playable duration of 60000 ms, buffering ends at 24000 ms, so the
                // pause starts at position 22800.
                if (position >= (int) (bufferedPercent * 1.0 * 10 / seekBar.getMax() * playableDuration) - 1200) {
                    controlWrapper.pause();
                    loadingView.setVisibility(VISIBLE);
                    // Start polling; bufferCheckRunner calls start once more data has been
                    // buffered.
                    postDelayed(bufferCheckRunner, 500);

                    if (subsectionListener != null) {
                        subsectionListener.onBufferingStart();
                    }
                }
            }
        }

        if (isFirstUpdate) {
            isFirstUpdate = false;
            if (totalTimeView != null) {
                totalTimeView.setText(PlayerUtils.stringForTime(duration));
            }
        }

        if (seekBar != null) {
            seekBar.setEnabled(true);
            // Progress is position over duration, scaled to the seek bar max, so 30000 of 60000
            // with max 1000 gives 500.
            double value = (position * 1.0) / (duration * 1.0);
            seekBar.setProgress((int) (value * seekBar.getMax()));
            // Cleared here, after the buffer check has already read it.
            seekBackward = false;
            if (controlWrapper != null) {
                int percent = controlWrapper.getBufferedPercentage();
                // Buffered progress is percent * 10, filled to the max from 95 percent upward.
                int second = percent >= 95 ? seekBar.getMax() : percent * 10;
                seekBar.setSecondaryProgress(second);
            }
        }

        if (position < 0) position = 0;
        if (currentTimeView != null) {
            currentTimeView.setText(PlayerUtils.stringForTime(position));
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, PlayerSubsectionRenderControlView.class);
        int id = view.getId();
        if (id == R.id.play_ibtn) {
            if (subsectionListener != null) {
                subsectionListener.onPlayClick(view);
            }

            // Play and pause toggle only while the loading view is gone, so a click cannot resume
            // during a buffering pause; the listener is called either way.
            if (controlWrapper != null && loadingView.getVisibility() == GONE) {
                controlWrapper.togglePlay();
            }
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stop the polling so it does not keep running after the view leaves the window.
        removeCallbacks(bufferCheckRunner);
    }

    /**
     * 设置控制栏是否可用
     */
    public void setControlsEnabled(boolean enabled) {
        if (bottomContainer == null || seekBar == null) return;
        bottomContainer.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the current time text, as a preview: with 60000 ms total,
        // progress 250 and max 1000 it shows 15000 ms.
        if (!fromUser) return;
        if (controlWrapper != null) {
            long totalTime = controlWrapper.getDuration();
            long time = totalTime * progress / this.seekBar.getMax();
            if (time < 0) time = 0;
            if (currentTimeView != null)
                currentTimeView.setText(PlayerUtils.stringForTime((int) time));
        }
    }

    public void setSubsectionListener(SubsectionListener listener) {
        this.subsectionListener = listener;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While tracking, progress updates and the fade-out are paused so the preview time and
        // thumb stay where the user put them.
        isTracking = true;
        if (controlWrapper != null) {
            lastProgress = seekBar.getProgress();
            controlWrapper.stopProgress();
            controlWrapper.stopFadeOut();
        }
    }

    Runnable bufferCheckRunner;

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (controlWrapper != null) {
            int progress = seekBar.getProgress();
            // A drag that ends below its starting progress marks a backward seek.
            if (progress < lastProgress) {
                seekBackward = true;
            }
            // Seek targets are computed against the duration minus 1000 ms, matching the playable
            // end used in setProgress.
            long duration = controlWrapper.getDuration() - 1000;

            long newPosition;
            if (seekBackward) {
                newPosition = (long) (duration * ((double) progress / (double) this.seekBar.getMax()));
            } else {
                // Seek-bar position one percent short of the buffered point; a forward drag at or
                // past it is clamped there, less 2000 ms and not below 0. Example: 60000 ms, 50
                // percent, progress 700 gives 490, then 29400, then 27400 ms.
                int sencondPosition = (controlWrapper.getBufferedPercentage() - 1) * 10;
                if (progress >= sencondPosition) {
                    long correctedSencondPosition = sencondPosition;
                    long temp = (long) (duration * ((double) correctedSencondPosition / (double) this.seekBar
                            .getMax()));
                    newPosition = temp - 2000; // 往前回退 2 秒
                    if (newPosition < 0) newPosition = 0;
                } else {
                    newPosition = (long) (duration * ((double) progress / (double) this.seekBar
                            .getMax()));
                }
            }

            if (subsectionListener != null) {
                subsectionListener.onSeek(newPosition);
            }

            // The tracking flag is cleared only after the seek, then progress updates and fade-out
            // resume, and playback starts if it was paused.
            controlWrapper.seekTo(newPosition);
            isTracking = false;
            controlWrapper.startProgress();
            controlWrapper.startFadeOut();

            if (!controlWrapper.isPlaying()) {
                controlWrapper.start();
            }
        }
    }

    /**
     * 拖动回调和播放&暂停回调
     */
    public interface SubsectionListener {

        void onSeek(long targetStamp);
        void onSeekStart();

        void onBufferingStart();

        void onPlayClick(View view);
    }
}
