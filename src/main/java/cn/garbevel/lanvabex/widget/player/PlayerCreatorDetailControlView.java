/*
 * Builds the playback overlay for a detail video player: a play or replay button, a seek bar with
 * current and total times, full-screen and back buttons, and an optional top pop view. The player
 * drives it through the component callbacks. Play-state changes show or hide the overlay and set
 * the `completed` flag, setProgress fills the seek bar and time texts, and player-state changes
 * pad the bottom bar around a display cutout. User actions flow the other way: clicks and seek-bar
 * drags call into the ControlWrapper passed to attach, and each event is also reported to an
 * optional ControlListener.
 */
package cn.garbevel.lanvabex.widget.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import click.IndexedClickListener;
import cn.garbevel.lanvabex.widget.R;

import cn.garbevel.common.widget.DispatchClickListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class PlayerCreatorDetailControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set by attach; until then most methods skip their player calls, and handleBack treats a null
     * wrapper as not full screen.
     */
    protected ControlWrapper controlWrapper;
    private ImageView fullScreenButton;
    private LinearLayout bottomContainer;
    private LinearLayout titleContainer;
    private LinearLayout replayContainer;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currTimeView;
    /**
     * True from the start of a seek-bar drag until it ends, so setProgress ignores player updates
     * that would pull the thumb away from the user's finger.
     */
    private boolean tracking;
    private TextView topPopView;
    /**
     * Decides whether the top pop view may appear after playback has completed while the player is
     * outside full screen.
     */
    private boolean topPopEnabled;
    private ControlListener listener;
    /**
     * Set in onPlayStateChanged for state 5 and cleared on state 3 or on a replay; while it is
     * true, the play button replays instead of toggling play.
     */
    private boolean completed = false;

    public PlayerCreatorDetailControlView(@NonNull Context context) {
        super(context);
        // The whole overlay stays hidden until the player reports play state 3, the only place it
        // is made visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_creator_detail_control_view, this, true);
        fullScreenButton = findViewById(R.id.fullscreen);
        fullScreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        topPopView = findViewById(R.id.iv_top_pop);
        titleContainer = findViewById(R.id.title_container);
        replayContainer = findViewById(R.id.replay_container);
        replayContainer.setOnClickListener(this);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        ProgressBar progressBar = findViewById(R.id.bottom_progress);
        FrameLayout otherFl = findViewById(R.id.player_detail_other_root);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new IndexedClickListener(7, this));
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // On API 22 and below, the seek bar's height is switched to wrap content, since -2 is
            // the value of ViewGroup.LayoutParams.WRAP_CONTENT.
            seekBar.getLayoutParams().height = -2;
        }
    }

    /**
     * Runs the same setup as the single-argument constructor, for inflation from XML with
     * attributes.
     */
    public PlayerCreatorDetailControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.player_creator_detail_control_view, this, true);
        fullScreenButton = findViewById(R.id.fullscreen);
        fullScreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        topPopView = findViewById(R.id.iv_top_pop);
        titleContainer = findViewById(R.id.title_container);
        replayContainer = findViewById(R.id.replay_container);
        replayContainer.setOnClickListener(this);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        ProgressBar progressBar = findViewById(R.id.bottom_progress);
        FrameLayout otherFl = findViewById(R.id.player_detail_other_root);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new IndexedClickListener(7, this));
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = -2;
        }
    }

    /**
     * If the player is in full screen, back leaves full screen; otherwise it finishes the hosting
     * activity. Nothing happens when no activity can be found from the context, and a null wrapper
     * counts as not full screen, so the activity finishes.
     */
    public static void handleBack(PlayerCreatorDetailControlView view) {
        Activity activity = PlayerUtils.scanForActivity(view.getContext());
        if (activity != null) {
            if (view.controlWrapper != null ? view.controlWrapper.isFullScreen() : false) {
                view.toggleFullScreen();
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public final void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    public final void setFullScreenButtonVisible(boolean show) {
        if (fullScreenButton != null) {
            fullScreenButton.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public final void setListener(ControlListener listener) {
        this.listener = listener;
    }

    public final void setTopPopEnabled(boolean enabled) {
        this.topPopEnabled = enabled;
    }

    /**
     * Does nothing before attach. The check after the toggle reads the new mode, so the top pop
     * view appears only when this call leaves full screen, playback has completed and
     * topPopEnabled is true; in every other case it is hidden.
     */
    public final void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (controlWrapper != null) {
            controlWrapper.toggleFullScreen(activity);
            if (topPopView != null && (controlWrapper != null ? !controlWrapper.isFullScreen() : true) && completed) {
                topPopView.setVisibility(topPopEnabled ? VISIBLE : GONE);
            } else if (topPopView != null) {
                topPopView.setVisibility(GONE);
            }
        }
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen) {
            toggleFullScreen();
        } else if (id == R.id.iv_play) {
            // After completion, the play button acts as replay: it restarts playback, notifies
            // onReplay, hides the pop and replay overlays and clears completed. Otherwise the
            // listener sees the click before play is toggled.
            if (completed) {
                if (controlWrapper != null) {
                    controlWrapper.replay(true);
                    if (listener != null) {
                        listener.onReplay();
                    }
                }
                if (topPopView != null) {
                    topPopView.setVisibility(GONE);
                }
                replayContainer.setVisibility(GONE);
                completed = false;
            } else {
                if (listener != null) {
                    PlayerCreatorDetailControlView.this.listener.onPlayButtonClick(v);
                }
                if (controlWrapper != null) {
                    controlWrapper.togglePlay();
                }
            }
        } else if (id == R.id.replay_container) {
            // Unlike the play-button path, this replay changes no view state unless a wrapper is
            // attached.
            if (controlWrapper != null) {
                controlWrapper.replay(true);
                if (listener != null) {
                    listener.onReplay();
                }
                completed = false;
                replayContainer.setVisibility(GONE);
                if (topPopView != null) {
                    topPopView.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public final void onLockStateChanged(boolean isLocked) {
        // Locking hides the bottom and title bars and unlocking shows them again, by reusing the
        // visibility-change path.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        // States -1, 1, 2 and 8 hide the whole overlay. States 0 and 5 reset the seek bar and show
        // both bars. State 3 shows the overlay with the bars hidden and starts progress updates.
        // States 4, 6 and 7 only update the play button.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                setVisibility(GONE);
                break;
            case 0:
            case 5:
                // Only state 5 marks completion, shows the replay overlay and, outside full
                // screen, shows the top pop view when it is enabled; state 0 skips this block.
                if (listener != null && playState == 5) {
                    listener.onPrepared();
                    completed = true;
                    replayContainer.setVisibility(VISIBLE);
                    if (topPopView != null && (controlWrapper != null ? !controlWrapper.isFullScreen() : true)) {
                        topPopView.setVisibility(topPopEnabled ? VISIBLE : GONE);
                    }
                }
                bottomContainer.setVisibility(VISIBLE);
                titleContainer.setVisibility(VISIBLE);
                playButton.setSelected(false);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case 3:
                completed = false;
                // In state 3 the listener is told onControlsShown before the overlay becomes
                // visible, and onStartPlay after progress updates have started.
                playButton.setSelected(true);
                bottomContainer.setVisibility(GONE);
                titleContainer.setVisibility(GONE);
                if (listener != null) {
                    PlayerCreatorDetailControlView.this.listener.onControlsShown();
                }
                setVisibility(VISIBLE);
                replayContainer.setVisibility(GONE);
                if (topPopView != null) {
                    topPopView.setVisibility(GONE);
                }
                if (controlWrapper != null) {
                    PlayerCreatorDetailControlView.this.controlWrapper.startProgress();
                }
                if (listener != null) {
                    PlayerCreatorDetailControlView.this.listener.onStartPlay();
                }
                break;
            case 4:
                playButton.setSelected(false);
                break;
            case 6:
            case 7:
                // Takes the button's selected state from the wrapper's playing flag rather than
                // from the state number.
                if (controlWrapper != null) {
                    playButton.setSelected(controlWrapper.isPlaying());
                }
            default:
                break;
        }
    }

    @Override
    public final void onPlayerStateChanged(int playerState) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Acts only when there is a display cutout. Portrait clears the padding, landscape pads
        // the left by the cutout height, and reverse landscape pads the right; any other requested
        // orientation leaves the padding as it was.
        if (activity != null && controlWrapper != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code, such as from setProgress, is ignored here, so only user drags
        // produce previews.
        if (!fromUser) {
            return;
        }

        if (controlWrapper != null) {
            // Maps the thumb to a time: with duration 200000, progress 250 and a max of 1000,
            // newPosition is 200000*250/1000 = 50000. The listener and the time text get this
            // preview, but the real seek waits for onStopTrackingTouch.
            long duration = controlWrapper.getDuration();
            long newPosition = (duration * progress) / this.seekBar.getMax();
            if (listener != null) {
                listener.seekToPosition(newPosition);
            }
            if (currTimeView != null) {
                currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        // Stopping progress updates and the fade-out keeps the thumb and the overlay still while
        // the user drags.
        if (controlWrapper != null) {
            controlWrapper.stopProgress();
            controlWrapper.stopFadeOut();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (controlWrapper != null) {
            long duration = controlWrapper.getDuration();
            // Uses the same mapping as onProgressChanged, casts the result to int for seekTo, and
            // then resumes progress updates and the automatic fade-out.
            long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
            controlWrapper.seekTo((int) newPosition);
            tracking = false;
            controlWrapper.startProgress();
            controlWrapper.startFadeOut();
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            bottomContainer.setVisibility(VISIBLE);
            titleContainer.setVisibility(VISIBLE);
        } else {
            bottomContainer.setVisibility(GONE);
            titleContainer.setVisibility(GONE);
        }
        // The listener's onControlsShown is called both when the bars are shown and when they are
        // hidden.
        if (listener != null) {
            listener.onControlsShown();
        }
    }

    @Override
    public final void setProgress(int duration, int position) {
        if (tracking) {
            return;
        }

        if (seekBar != null) {
            // A duration of zero or less disables the seek bar and leaves its progress unchanged.
            // For example, position 30000 of 120000 with a max of 1000 gives 0.25*1000 = 250; the
            // 1.0 factor makes the division floating point, so it does not truncate to 0.
            if (duration > 0) {
                seekBar.setEnabled(true);
                int pos = (int) (1.0 * position / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            if (controlWrapper != null) {
                int percent = controlWrapper.getBufferedPercentage();
                // The buffered percentage is scaled by 10, so 40 gives 400; 95 or more fills the
                // secondary progress to the max.
                if (percent >= 95) {
                    seekBar.setSecondaryProgress(seekBar.getMax());
                } else {
                    seekBar.setSecondaryProgress(percent * 10);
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

    /**
     * Callbacks to the host about playback and control events. seekToPosition receives the preview
     * position during a drag, not the final seek.
     */
    public interface ControlListener {
        void onPrepared();

        void onStartPlay();

        void onReplay();

        void onControlsShown();

        void onPlayButtonClick(View v);

        void seekToPosition(long position);
    }
}
