/*
 * Shows a playback overlay with a seek bar, current and total time, a play button and a loading
 * indicator, and pauses playback when the playhead nears the buffered end. The player framework
 * drives it through attach, onPlayStateChanged and setProgress. When playback comes within 1200 ms
 * of the buffered point, setProgress pauses it, shows the loading view and posts
 * bufferCheckRunnable, which polls every 500 ms until the buffered percentage grows. A seek-bar
 * drag suspends setProgress through isSeeking, and on release a forward seek is held back to just
 * behind the buffered point. An optional ControlListener hears about seeks, play clicks, playback
 * starting and buffering pauses.
 */
package cn.garbevel.lanvabex.album.ui.widget.subsectionrender;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import xyz.doikki.videoplayer.util.PlayerUtils;

public class PlayerSubsectionRenderControlView extends FrameLayout
        implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Host callbacks; each is only invoked when a listener has been set through
     * setControlListener.
     */
    public interface ControlListener {
        /**
         * Receives the clamped target that is passed to seekTo right afterwards.
         */
        void onSeek(long pos);

        void onPlaying();

        void onPlayClick(View v);

        void onBuffering();
    }

    private View loadingView;
    private LinearLayout bottomContainer;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currTimeView;
    private ImageView playButton;
    /**
     * True from touch start to touch stop, so setProgress leaves the bar alone while the finger
     * moves it.
     */
    private boolean isSeeking;
    /**
     * Set when a drag ends left of where it began. It skips the buffer clamp on release and the
     * buffering-pause check in the next setProgress, which then clears it.
     */
    private boolean isSeekBacking;
    /**
     * Bar progress at drag start, compared on release to detect a backward seek.
     */
    private int lastSeekProgress;
    /**
     * Lets the first setProgress with a positive duration write the total time once.
     */
    private boolean isFisrtUpdateView = true;
    /**
     * Buffered percentage recorded when a buffering pause starts; bufferCheckRunnable waits for
     * the player to exceed it.
     */
    private int bufferedPercent;
    protected ControlWrapper mControlWrapper;
    private ControlListener listener;

    public PlayerSubsectionRenderControlView(@NonNull Context context) {
        super(context);
        // Stays hidden until onPlayStateChanged receives state 3.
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
        // On API 22 and below the seek bar height is set to WRAP_CONTENT (-2).
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = -2;
        }
        // Resumes playback once buffering has grown past the recorded percentage, otherwise
        // reposts itself in 500 ms. It does not hide the loading view; the state-3 branch of
        // onPlayStateChanged does that when playback restarts.
        bufferCheckRunnable = new Runnable() {
            @Override
            public void run() {
                if (mControlWrapper != null) {
                    if (mControlWrapper.getBufferedPercentage() > bufferedPercent) {
                        mControlWrapper.start();
                    } else {
                        postDelayed(this,500);
                    }
                }
            }
        };
    }

    /**
     * Repeats the single-argument setup for inflation from XML.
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
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = -2;
        }
        bufferCheckRunnable = new Runnable() {
            @Override
            public void run() {
                if (mControlWrapper != null) {
                    if (mControlWrapper.getBufferedPercentage() > bufferedPercent) {
                        mControlWrapper.start();
                    } else {
                        postDelayed(this,500);
                    }
                }
            }
        };
    }

    public void setControlListener(ControlListener listener){
        this.listener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
        controlWrapper.show();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play) {
            if (listener != null) {
                listener.onPlayClick(v);
            }
            // While the loading view is up the toggle is suppressed, so a buffering pause cannot
            // be undone by tapping; the listener still hears the click.
            if (mControlWrapper != null && loadingView.getVisibility() == GONE) {
                mControlWrapper.togglePlay();
            }
        }
    }

    Runnable bufferCheckRunnable;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending buffer poll so it cannot restart the player after the view has left
        // the window.
        removeCallbacks(bufferCheckRunnable);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // onVisibilityChanged is empty, so lock changes have no visible effect here.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case 0:
            case 5:
                // States 0 and 5 clear both the played and the buffered progress.
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case 6:
            case 7:
                // In states 6 and 7 the button mirrors whether the player reports playing.
                if (mControlWrapper != null)
                    playButton.setSelected(mControlWrapper.isPlaying());
                break;
            case 3:
                // State 3 clears the loading view left by a buffering pause, reveals the overlay
                // and restarts progress callbacks.
                playButton.setSelected(true);
                loadingView.setVisibility(GONE);
                setVisibility(VISIBLE);
                if (mControlWrapper != null)
                    mControlWrapper.startProgress();
                if (listener != null) {
                    listener.onPlaying();
                }
                break;
            case 4:
                playButton.setSelected(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic updates from setProgress are ignored; only user drags change the label
        // here.
        if (!fromUser) {
            return;
        }
        if (mControlWrapper != null) {
            // Label only, the actual seek waits for release: duration 60000, progress 250 and max
            // 1000 give 15000.
            long newPosition = (mControlWrapper.getDuration() * progress) / this.seekBar.getMax();

            if (newPosition < 0) {
                newPosition = 0;
            }
            if (currTimeView != null)
                currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
        if (mControlWrapper != null) {
            lastSeekProgress = seekBar.getProgress();
            mControlWrapper.stopProgress();
            mControlWrapper.stopFadeOut();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mControlWrapper != null) {
            int progress = seekBar.getProgress();
            if (progress < lastSeekProgress) {
                isSeekBacking = true;
            }
            // Targets are scaled against duration minus one second, so the bar's right end seeks
            // one second before the end.
            long duration = mControlWrapper.getDuration() - 1000;
            long newPosition;
            if (isSeekBacking) {
                newPosition = (long) ((double) progress / this.seekBar.getMax() * duration);
            } else {
                // Buffered percentage minus one, scaled by 10 into bar units. With 40% buffered,
                // bufferProgress is 390. A drag past that, with max 1000 and duration 61000, seeks
                // to 390/1000*60000 - 2000 = 21400.
                int bufferProgress = (mControlWrapper.getBufferedPercentage() - 1) * 10;
                if (progress >= bufferProgress) {
                    newPosition = (long) ((double) bufferProgress / this.seekBar.getMax() * duration) - 2000;
                } else {
                    newPosition = (long) ((double) progress / this.seekBar.getMax() * duration);
                }
            }
            // The two-second back-off can go negative when little is buffered.
            if (newPosition < 0) {
                newPosition = 0;
            }
            if (listener != null) {
                listener.onSeek(newPosition);
            }
            mControlWrapper.seekTo(newPosition);
            // Cleared before restarting progress so the next setProgress redraws the bar.
            isSeeking = false;
            mControlWrapper.startProgress();
            mControlWrapper.startFadeOut();

            // Releasing the bar also resumes a paused player.
            if (!mControlWrapper.isPlaying()){
                mControlWrapper.start();
            }
        }
    }

    public void setControlsEnabled(boolean enabled) {
        if (bottomContainer != null && seekBar != null) {
            bottomContainer.setEnabled(enabled);
            seekBar.setEnabled(enabled);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // Skipped during a drag.
        if (isSeeking) return;

        if (duration > 0) {
            // Uses the same one-second-trimmed duration as onStopTrackingTouch.
            int duration1 = duration - 1000;
            // The guard applies only outside a back-seek, with at least 1200 ms left before the
            // trimmed end and buffering below 100%.
            if (mControlWrapper != null &&
                    loadingView != null &&
                    !isSeekBacking &&
                    (duration1 - position ) >= 1200 &&
                    mControlWrapper.getBufferedPercentage() < 100) {

                bufferedPercent = mControlWrapper.getBufferedPercentage();

                // Buffered percent mapped to a position on the same scale as onStopTrackingTouch:
                // 50%, max 1000 and duration1 60000 give 30000, so the pause triggers from 28800
                // onward.
                int cPosition = (int) ((1.0 * bufferedPercent * 10 / (1.0 * seekBar.getMax())) * duration1);

                if (position >= cPosition - 1200) {
                    mControlWrapper.pause();
                    loadingView.setVisibility(VISIBLE);
                    postDelayed(bufferCheckRunnable,500);
                    if (listener != null) {
                        listener.onBuffering();
                    }
                }
            }

            if (isFisrtUpdateView) {
                isFisrtUpdateView = false;
                if (totalTimeView != null) {
                    totalTimeView.setText(PlayerUtils.stringForTime(duration));
                }
            }

            if (seekBar != null) {
                seekBar.setEnabled(true);
                // Position 15000 of 60000 with max 1000 gives progress 250.
                int progress = (int) ((1.0 * position / duration) * seekBar.getMax());
                seekBar.setProgress(progress);
                // The back-seek flag covers only one progress update.
                isSeekBacking = false;
                if (mControlWrapper != null) {
                    // Secondary progress uses the same ×10 scaling as the buffer check.
                    int percent = mControlWrapper.getBufferedPercentage();
                    if (percent >= 95) { //解决缓冲进度不能100%问题
                        percent = seekBar.getMax();
                    } else {
                        percent = percent * 10;
                    }
                    seekBar.setSecondaryProgress(percent);
                }
            }

            if (position < 0) position = 0;
            if (currTimeView != null) {
                currTimeView.setText(PlayerUtils.stringForTime(position));
            }
        }
    }
}
