/*
 * Drives the list and detail video controls: play buttons, a seek bar with current and total time
 * labels, a favour overlay and the full-screen buttons, all kept in step with a ControlWrapper.
 * The player pushes play states into onPlayStateChanged, player states into onPlayerStateChanged
 * and progress into setProgress, and each of these adjusts visibility through showControls,
 * updateVisibility, updateSeekThumb and updateSeekBackground. User input arrives through onClick
 * and the SeekBar callbacks, which call back into the wrapper and report to an optional
 * ControlCallback. The flags controlsShown, listMode, replaying and trackingTouch carry state
 * between these calls. Until attach supplies a wrapper, most player actions are skipped and
 * isPlaying and isFullScreen report false.
 */
package cn.garbevel.lanvabex.widget.player;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsSeekBar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.lanvabex.activity.SwitchClickListener;
import cn.garbevel.lanvabex.album.ViewClickDispatcher;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.FavorView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Also acts as its own click and seek-bar listener, so one view instance handles both the player
 * callbacks and all user input.
 */
public class PlayerListDetailControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_VALUE = 0;
    private ImageView backButton;
    private LinearLayout bottomContainer;
    /**
     * Whether the expanded controls are showing; toggleControls flips it and play states -1, 0 and
     * 8 reset it to false.
     */
    protected boolean controlsShown;
    protected ControlWrapper controlWrapper;
    private TextView currTimeView;
    public FavorView favorView;
    private ImageView fullScreenButton;
    private boolean fullScreenBtnHidden;
    private boolean fullScreenEnabled;
    private boolean keepPlaying;
    /**
     * Seek bar height last sent to onHeightChanged, so the listener hears only of real changes.
     */
    private int lastHeight;
    /**
     * Total time from the last setProgress call with a positive total; shown as the current time
     * while replaying.
     */
    private int lastProgress;
    private ControlCallback listener;
    /**
     * Layout mode set by setListMode; showControls also writes it when a listener is present
     * outside full screen.
     */
    private boolean listMode;
    private FrameLayout otherRoot;
    private ImageView playButton;
    private ImageView playButtonVertical;
    /**
     * Set after completion so the next play-button click calls replay instead of togglePlay; any
     * other play state clears it.
     */
    private boolean replaying = false;
    private SeekBar seekBar;
    private FrameLayout seekBackground;
    private TextView seekCurrTimeView;
    private LinearLayout seekTopTimeContainer;
    private TextView seekTotalTimeView;
    private TextView totalTimeView;
    private LinearLayout titleContainer;
    private ImageView toFullScreenButton;
    /**
     * True while the user drags the seek bar; setProgress ignores player updates meanwhile so the
     * thumb does not jump back.
     */
    private boolean trackingTouch;

    /**
     * Hooks for the hosting screen; each is called only when a listener has been set.
     */
    public interface ControlCallback {
        void onCompletion();

        void onStart();

        void onPlayToggle();

        void onControlsVisible(boolean z);

        void onHeightChanged(int i);

        void onTrackingChanged(boolean z);

        void onFullScreenChanged();

        void onUserInteraction();

        void seekToPosition(long j);
    }

    @Override
    public final void onLockStateChanged(boolean z) {
        // Forwards to onVisibilityChanged, whose body here is empty, so a lock change leaves the
        // controls as they are.
        onVisibilityChanged(!z, null);
    }

    /**
     * Both constructors build the same view tree; this one routes the back button through
     * ViewClickDispatcher with 10 and this view, the other through SwitchClickListener.
     */
    public PlayerListDetailControlView(@NonNull Context context) {
        super(context);
        // Stays hidden (GONE) until play state 3 makes it visible.
        setVisibility(8);
        LayoutInflater.from(getContext()).inflate(R.layout.player_list_detail_control_view, this, true);
        this.fullScreenButton = (ImageView) findViewById(R.id.fullscreen);
        this.fullScreenButton.setOnClickListener(this);
        this.toFullScreenButton = (ImageView) findViewById(R.id.iv_to_full_screen);
        this.toFullScreenButton.setOnClickListener(this);
        this.bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);
        this.bottomContainer.setVisibility(0);
        this.seekBar = (SeekBar) findViewById(R.id.seekBar);
        this.seekBar.setOnSeekBarChangeListener(this);
        // Starts with the unpressed thumb and the non-full-screen background; the first
        // showControls or play state replaces both.
        updateSeekThumb(false);
        updateSeekBackground(true);
        this.totalTimeView = (TextView) findViewById(R.id.total_time);
        this.currTimeView = (TextView) findViewById(R.id.curr_time);
        this.playButton = (ImageView) findViewById(R.id.iv_play);
        this.playButtonVertical = (ImageView) findViewById(R.id.iv_play_vertical);
        this.playButton.setOnClickListener(this);
        this.playButtonVertical.setOnClickListener(this);
        this.otherRoot = (FrameLayout) findViewById(R.id.player_detail_other_root);
        this.seekTotalTimeView = (TextView) findViewById(R.id.seek_total_time);
        this.seekCurrTimeView = (TextView) findViewById(R.id.seek_curr_time);
        this.seekTopTimeContainer = (LinearLayout) findViewById(R.id.ll_seek_top_time);
        this.seekBackground = (FrameLayout) findViewById(R.id.fl_bg);
        this.favorView = (FavorView) findViewById(R.id.fv_favor);
        this.titleContainer = (LinearLayout) findViewById(R.id.title_container);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new ViewClickDispatcher(10, this));
        // On API 22 and below the seek bar height is switched to WRAP_CONTENT instead of the
        // layout's value.
        if (Build.VERSION.SDK_INT <= 22) {
            this.seekBar.getLayoutParams().height = -2;
        }
    }

    public PlayerListDetailControlView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        setVisibility(8);
        LayoutInflater.from(getContext()).inflate(R.layout.player_list_detail_control_view, this, true);
        this.fullScreenButton = (ImageView) findViewById(R.id.fullscreen);
        this.fullScreenButton.setOnClickListener(this);
        this.toFullScreenButton = (ImageView) findViewById(R.id.iv_to_full_screen);
        this.toFullScreenButton.setOnClickListener(this);
        this.bottomContainer = (LinearLayout) findViewById(R.id.bottom_container);
        this.bottomContainer.setVisibility(0);
        this.seekBar = (SeekBar) findViewById(R.id.seekBar);
        this.seekBar.setOnSeekBarChangeListener(this);
        updateSeekThumb(false);
        updateSeekBackground(true);
        this.totalTimeView = (TextView) findViewById(R.id.total_time);
        this.currTimeView = (TextView) findViewById(R.id.curr_time);
        this.playButton = (ImageView) findViewById(R.id.iv_play);
        this.playButtonVertical = (ImageView) findViewById(R.id.iv_play_vertical);
        this.playButton.setOnClickListener(this);
        this.playButtonVertical.setOnClickListener(this);
        this.otherRoot = (FrameLayout) findViewById(R.id.player_detail_other_root);
        this.seekTotalTimeView = (TextView) findViewById(R.id.seek_total_time);
        this.seekCurrTimeView = (TextView) findViewById(R.id.seek_curr_time);
        this.seekTopTimeContainer = (LinearLayout) findViewById(R.id.ll_seek_top_time);
        this.seekBackground = (FrameLayout) findViewById(R.id.fl_bg);
        this.favorView = (FavorView) findViewById(R.id.fv_favor);
        this.titleContainer = (LinearLayout) findViewById(R.id.title_container);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new SwitchClickListener(10, this));
        if (Build.VERSION.SDK_INT <= 22) {
            this.seekBar.getLayoutParams().height = -2;
        }
    }

    /**
     * true picks the pressed thumb used when controls show or the user drags; false picks the
     * bottom-bar thumb; does nothing before the seek bar exists.
     */
    private void updateSeekThumb(boolean z) {
        AbsSeekBar absSeekBar = this.seekBar;
        if (absSeekBar == null) {
            return;
        }
        if (z) {
            absSeekBar.setThumb(BaseApplication.getInstance().getResources().getDrawable(R.drawable.video_list_seekbar_thumb_pressed));
        } else {
            absSeekBar.setThumb(BaseApplication.getInstance().getResources().getDrawable(R.drawable.video_list_seekbar_bottom_thumb_pressed));
        }
    }

    @Override
    public final void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    private boolean isPlaying() {
        ControlWrapper controlWrapper = this.controlWrapper;
        if (controlWrapper != null) {
            return controlWrapper.isPlaying();
        }
        return false;
    }

    /**
     * z is the full-screen flag and z2 whether controls are shown; for example, not full screen
     * with controls shown gives the vertical play button, both time labels and, if enabled and not
     * hidden, the to-full-screen button, while the other play button, the full-screen button and
     * the back button stay GONE.
     */
    private void updateVisibility(boolean z, boolean z2) {
        int i = 0;
        this.playButton.setVisibility(z ? 0 : 8);
        this.playButtonVertical.setVisibility((!z2 || z) ? 8 : 0);
        this.currTimeView.setVisibility(z2 ? 0 : 8);
        this.totalTimeView.setVisibility(z2 ? 0 : 8);
        this.fullScreenButton.setVisibility(z ? 0 : 8);
        // The to-full-screen button is forced GONE when full screen is disabled or hidden,
        // whatever the mode.
        if (!this.fullScreenEnabled || this.fullScreenBtnHidden) {
            this.toFullScreenButton.setVisibility(8);
        } else {
            this.toFullScreenButton.setVisibility(z ? 8 : 0);
        }
        ImageView imageView = this.backButton;
        if (!z) {
            i = 8;
        }
        imageView.setVisibility(i);
    }

    @Override
    public final void onVisibilityChanged(boolean z, Animation animation) {
    }

    /**
     * Runs the favour animation at the touch point and counts as user interaction; nothing happens
     * if the favour view was not found.
     */
    public final void showFavorAnimation(MotionEvent motionEvent) {
        FavorView favorView = this.favorView;
        if (favorView != null) {
            favorView.showFavor(motionEvent);
            ControlCallback controlCallback = this.listener;
            if (controlCallback != null) {
                controlCallback.onUserInteraction();
            }
        }
    }

    /**
     * Shown controls use the pressed thumb and the darker seek background; hidden controls keep
     * the bottom bar only outside full screen. The title bar appears only in full screen.
     */
    private void showControls(boolean z) {
        this.controlsShown = z;
        if (z) {
            if (isFullScreen()) {
                this.titleContainer.setVisibility(0);
            } else {
                this.titleContainer.setVisibility(8);
            }
            this.bottomContainer.setVisibility(0);
            this.otherRoot.setVisibility(0);
            updateSeekThumb(true);
            isPlaying();
            updateSeekBackground(false);
        } else {
            this.bottomContainer.setVisibility(isFullScreen() ? 8 : 0);
            this.titleContainer.setVisibility(8);
            this.otherRoot.setVisibility(8);
            updateSeekThumb(false);
            isPlaying();
            updateSeekBackground(true);
        }
        updateVisibility(isFullScreen(), z);
        // Outside full screen the host is told of the change and listMode follows it, but only
        // when a listener is set.
        if (!isFullScreen()) {
            ControlCallback controlCallback = this.listener;
            if (controlCallback != null) {
                this.listMode = z;
                controlCallback.onControlsVisible(z);
            }
        }
    }

    public final void stopFullScreen() {
        // Assumes attach has run; there is no null check on the wrapper here.
        controlWrapper.stopFullScreen();
    }

    public final boolean isFullScreen() {
        ControlWrapper controlWrapper = this.controlWrapper;
        if (controlWrapper != null) {
            return controlWrapper.isFullScreen();
        }
        return false;
    }

    public final void toggleControls() {
        if (this.controlsShown) {
            showControls(false);
        } else {
            showControls(true);
        }
    }

    /**
     * Does nothing visible until a wrapper is attached. With z true the controls are shown, and z2
     * then hides the bottom bar straight after.
     */
    public final void setListMode(boolean z, boolean z2) {
        this.listMode = z;
        if (this.controlWrapper == null) {
            return;
        }
        if (z) {
            showControls(true);
            if (z2) {
                this.bottomContainer.setVisibility(8);
                return;
            }
            return;
        }
        showControls(false);
    }

    @Override
    public final View getView() {
        return this;
    }

    public final void setKeepPlaying(boolean z) {
        this.keepPlaying = z;
    }

    public final void setListener(ControlCallback controlCallback) {
        this.listener = controlCallback;
    }

    /**
     * The player_list_detail_000000 colour is used whenever z is false or the player is in full
     * screen; player_list_detail_black_80 only for z true outside full screen.
     */
    public final void updateSeekBackground(boolean z) {
        if (this.seekBar == null) {
            return;
        }
        if (!z || isFullScreen()) {
            this.seekBar.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.player_list_detail_000000));
        } else {
            this.seekBar.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.player_list_detail_black_80));
        }
    }

    /**
     * Makes the to-full-screen button visible or GONE right away; updateVisibility and the seek
     * callbacks also check this flag before showing it.
     */
    public final void setFullScreenEnabled(boolean z) {
        this.fullScreenEnabled = z;
        ImageView imageView = this.toFullScreenButton;
        if (imageView != null) {
            imageView.setVisibility(z ? 0 : 8);
        }
    }

    /**
     * Changes the button only while full screen is enabled, so hiding has no effect when the
     * feature is off.
     */
    public final void setFullScreenBtnHidden(boolean z) {
        this.fullScreenBtnHidden = z;
        if (this.toFullScreenButton != null && this.fullScreenEnabled) {
            this.toFullScreenButton.setVisibility(z ? 8 : 0);
        }
    }

    /**
     * Toggles full screen on the wrapper, then rebuilds the controls for the new mode: entering
     * shows the controls with the pressed thumb; leaving restores them from listMode and keeps the
     * bottom bar visible. The listener hears of every switch. Nothing happens before attach.
     */
    public final void switchFullScreen() {
        Activity scanForActivity = PlayerUtils.scanForActivity(getContext());
        ControlWrapper controlWrapper = this.controlWrapper;
        if (controlWrapper != null) {
            controlWrapper.toggleFullScreen(scanForActivity);
            updateVisibility(this.controlWrapper.isFullScreen(), this.controlsShown);
            if (this.controlWrapper.isFullScreen()) {
                if (this.controlWrapper != null) {
                    showControls(true);
                }
                updateSeekThumb(true);
                this.seekBar.setVisibility(0);
                updateSeekBackground(false);
            } else {
                if (this.controlWrapper != null) {
                    if (this.listMode) {
                        showControls(true);
                    } else {
                        showControls(false);
                    }
                }
                updateSeekBackground(true);
                updateSeekThumb(this.listMode);
                isPlaying();
                this.seekBar.setVisibility(0);
                this.bottomContainer.setVisibility(0);
            }
            this.titleContainer.setVisibility(isFullScreen() ? 0 : 8);
            ControlCallback controlCallback = this.listener;
            if (controlCallback != null) {
                isFullScreen();
                controlCallback.onFullScreenChanged();
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fullscreen) {
            switchFullScreen();
        } else if (id == R.id.iv_play || id == R.id.iv_play_vertical) {
            // After completion the play buttons restart playback via replay(true) rather than
            // toggling, and the replay does not notify onPlayToggle.
            if (this.replaying) {
                ControlWrapper controlWrapper = this.controlWrapper;
                if (controlWrapper != null) {
                    controlWrapper.replay(true);
                }
                this.replaying = false;
                return;
            }
            ControlWrapper controlWrapper2 = this.controlWrapper;
            if (controlWrapper2 != null) {
                controlWrapper2.togglePlay();
            }
            // onPlayToggle is sent only outside full screen.
            if (this.listener != null && !isFullScreen()) {
                this.listener.onPlayToggle();
            }
        } else if (id == R.id.iv_to_full_screen) {
            switchFullScreen();
        }
    }

    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        if (this.listener != null) {
            View view = this.seekBar;
            if (view != null) {
                int height = view.getHeight();
                if (height != this.lastHeight) {
                    this.lastHeight = height;
                    this.listener.onHeightChanged(height);
                }
            }
        }
    }

    /**
     * Maps each play state to a layout; states are handled by number and any number not listed
     * only clears replaying.
     */
    @Override
    public final void onPlayStateChanged(int i) {
        int i2 = 8;
        switch (i) {
            // States -1 and 8 hide the whole view and drop the controls and replay flags.
            case -1:
            case 8:
                this.controlsShown = false;
                this.replaying = false;
                setVisibility(8);
                return;
            // State 0 clears the favour overlay and disables full screen, then uses the shared
            // layout below with an empty seek bar and a hidden bottom bar.
            case 0:
                FavorView favorView = this.favorView;
                if (favorView != null) {
                    favorView.hideFavor();
                }
                updateSeekBackground(true);
                this.fullScreenEnabled = false;
                this.controlsShown = false;
                this.replaying = false;
                // falls through: the idle state shares the completion layout below
            case 5:
                // Completion handling runs only with a listener set: with keepPlaying it leaves
                // full screen and does not replay, otherwise it calls replay(true). Either way
                // replaying is set so the next click replays.
                if (this.listener != null && i == 5) {
                    if (isFullScreen() && this.keepPlaying) {
                        switchFullScreen();
                    }
                    this.listener.onCompletion();
                    ControlWrapper controlWrapper3 = this.controlWrapper;
                    if (controlWrapper3 != null && !this.keepPlaying) {
                        controlWrapper3.replay(true);
                    }
                    this.replaying = true;
                    TextView textView2 = this.currTimeView;
                    if (textView2 != null) {
                        textView2.setText(PlayerUtils.stringForTime(this.lastProgress));
                    }
                }
                LinearLayout linearLayout2 = this.bottomContainer;
                // Bottom bar is VISIBLE for state 5 and GONE for state 0, since i2 keeps its
                // initial 8 otherwise.
                if (i == 5) {
                    i2 = 0;
                }
                linearLayout2.setVisibility(i2);
                this.otherRoot.setVisibility(0);
                this.playButton.setSelected(false);
                this.playButtonVertical.setSelected(false);
                // State 5 fills both progress tracks with 1000 and state 0 empties them.
                this.seekBar.setProgress(i == 5 ? 1000 : 0);
                this.seekBar.setSecondaryProgress(i != 5 ? 0 : 1000);
                updateSeekThumb(this.listMode || isFullScreen());
                if (isFullScreen()) {
                    this.titleContainer.setVisibility(0);
                }
                return;
            // States 1 and 2 reset progress and the current time to zero; the break leaves the
            // switch with nothing left to run.
            case 1:
            case 2:
                this.replaying = false;
                this.playButtonVertical.setSelected(false);
                this.seekBar.setProgress(0);
                this.seekBar.setSecondaryProgress(0);
                TextView textView = this.currTimeView;
                if (textView != null) {
                    textView.setText(PlayerUtils.stringForTime(0));
                    break;
                } else {
                    return;
                }
            // State 3 selects both play buttons, makes the view visible, sets the controls from
            // listMode outside full screen, starts progress updates and reports onStart.
            case 3:
                this.replaying = false;
                this.playButton.setSelected(true);
                this.playButtonVertical.setSelected(true);
                this.bottomContainer.setVisibility(isFullScreen() ? 8 : 0);
                this.otherRoot.setVisibility(8);
                setVisibility(0);
                // The bottom-bar thumb is used only for the collapsed, non-full-screen case.
                if (!isFullScreen() && !this.listMode) {
                    updateSeekThumb(false);
                }
                this.bottomContainer.setVisibility(0);
                if (this.controlWrapper != null && !isFullScreen()) {
                    if (this.listMode) {
                        showControls(true);
                    } else {
                        showControls(false);
                    }
                }
                ControlWrapper controlWrapper = this.controlWrapper;
                if (controlWrapper != null && !this.controlsShown && !isFullScreen()) {
                    updateSeekBackground(true);
                }
                ControlWrapper controlWrapper2 = this.controlWrapper;
                if (controlWrapper2 != null) {
                    controlWrapper2.startProgress();
                }
                ControlCallback controlCallback = this.listener;
                if (controlCallback != null) {
                    controlCallback.onStart();
                }
                return;
            // State 4 deselects the play buttons and keeps the bottom bar visible with the pressed
            // thumb.
            case 4:
                this.replaying = false;
                this.playButton.setSelected(false);
                this.playButtonVertical.setSelected(false);
                updateSeekThumb(true);
                this.bottomContainer.setVisibility(0);
                return;
            // States 6 and 7 only resync the play buttons' selected state with whether the wrapper
            // reports playing.
            case 6:
            case 7:
                this.replaying = false;
                ControlWrapper controlWrapper4 = this.controlWrapper;
                if (controlWrapper4 != null) {
                    this.playButton.setSelected(isPlaying());
                    this.playButtonVertical.setSelected(isPlaying());
                    return;
                }
                return;
            default:
                this.replaying = false;
                return;
        }
    }

    @Override
    public final void onPlayerStateChanged(int i) {
        if (i == 10) {
            this.fullScreenButton.setSelected(false);
        } else if (i == 11) {
            this.fullScreenButton.setSelected(true);
        }
        Activity scanForActivity = PlayerUtils.scanForActivity(getContext());
        if (scanForActivity != null && this.controlWrapper != null) {
            if (this.controlWrapper.hasCutout()) {
                int requestedOrientation = scanForActivity.getRequestedOrientation();
                int cutoutHeight = this.controlWrapper.getCutoutHeight();
                // Portrait clears the padding; landscape pads the left side and reverse landscape
                // the right side by the cutout height, so the controls clear the notch. Other
                // orientations leave the padding unchanged.
                if (requestedOrientation == 1) {
                    this.bottomContainer.setPadding(0, 0, 0, 0);
                } else if (requestedOrientation == 0) {
                    this.bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                } else if (requestedOrientation == 8) {
                    this.bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                }
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user drags are handled; programmatic setProgress calls return here.
        if (!z) {
            return;
        }
        ControlWrapper controlWrapper = this.controlWrapper;
        if (controlWrapper != null) {
            long duration = controlWrapper.getDuration();
            // Converts the bar position to media time; for example, progress 250 with a 200000 ms
            // duration and max 1000 gives 50000 ms. The product is a long, so long media does not
            // overflow.
            long position = (i * duration) / this.seekBar.getMax();
            ControlCallback controlCallback = this.listener;
            if (controlCallback != null) {
                // The listener gets a live preview position while the actual seek waits for
                // onStopTrackingTouch.
                controlCallback.seekToPosition(position);
            }
            TextView textView = this.currTimeView;
            if (textView != null) {
                textView.setText(PlayerUtils.stringForTime((int) position));
            }
            TextView textView2 = this.seekCurrTimeView;
            if (textView2 != null) {
                textView2.setText(PlayerUtils.stringForTime((int) position));
            }
            TextView textView3 = this.seekTotalTimeView;
            if (textView3 != null) {
                textView3.setText(PlayerUtils.stringForTime((int) duration));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.trackingTouch = true;
        ControlWrapper controlWrapper = this.controlWrapper;
        if (controlWrapper != null) {
            controlWrapper.stopProgress();
            this.controlWrapper.stopFadeOut();
            LinearLayout linearLayout = this.seekTopTimeContainer;
            if (linearLayout != null) {
                // The floating time container appears only outside full screen, and the rest of
                // the drag styling runs only when that container exists.
                linearLayout.setVisibility(isFullScreen() ? 8 : 0);
                updateSeekThumb(true);
                if (!this.controlWrapper.isFullScreen()) {
                    this.toFullScreenButton.setVisibility(8);
                }
                // Background uses the darker colour only when list mode is on and controls are
                // shown.
                updateSeekBackground(!this.listMode || !this.controlsShown);
                this.seekBackground.setVisibility(0);
                if (!this.listMode) {
                    ControlCallback controlCallback = this.listener;
                    if (controlCallback != null) {
                        controlCallback.onTrackingChanged(true);
                    }
                }
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ControlWrapper controlWrapper = this.controlWrapper;
        if (controlWrapper != null) {
            // Same mapping as onProgressChanged, computed from the bar's final progress before
            // seeking.
            long duration = (controlWrapper.getDuration() * seekBar.getProgress()) / this.seekBar.getMax();
            this.controlWrapper.seekTo((int) duration);
            // trackingTouch is cleared only when a wrapper exists, so without one setProgress
            // stays blocked.
            this.trackingTouch = false;
            this.controlWrapper.startProgress();
            this.controlWrapper.startFadeOut();
            LinearLayout linearLayout = this.seekTopTimeContainer;
            if (linearLayout != null) {
                linearLayout.setVisibility(8);
                // Releasing the thumb while paused resumes playback, except in list mode.
                if (!isPlaying() && !this.listMode) {
                    this.controlWrapper.togglePlay();
                    if (this.listener != null && !isFullScreen()) {
                        this.listener.onPlayToggle();
                    }
                }
                // Restores the thumb and background to the mode's resting look; the to-full-screen
                // button returns only under the same conditions updateVisibility uses.
                updateSeekThumb(this.listMode || isFullScreen());
                if (isFullScreen() || (this.listMode && this.controlsShown)) {
                    updateSeekBackground(false);
                } else {
                    updateSeekBackground(true);
                }
                if (!this.controlWrapper.isFullScreen() && this.fullScreenEnabled && !this.fullScreenBtnHidden) {
                    this.toFullScreenButton.setVisibility(0);
                }
                this.seekBackground.setVisibility(8);
                if (!this.listMode) {
                    ControlCallback controlCallback = this.listener;
                    if (controlCallback != null) {
                        controlCallback.onTrackingChanged(false);
                    }
                }
            }
        }
    }

    @Override
    public final void setProgress(int i, int i2) {
        if (this.trackingTouch) {
            return;
        }
        ProgressBar progressBar = this.seekBar;
        if (progressBar != null) {
            ControlCallback controlCallback = this.listener;
            if (controlCallback != null) {
                progressBar.getProgress();
            }
            // A zero or negative total disables the seek bar and leaves lastProgress unchanged.
            if (i > 0) {
                this.seekBar.setEnabled(true);
                // For example, 50000 of 200000 with max 1000 gives progress 250.
                int max = (int) (((i2 * 1.0d) / i) * this.seekBar.getMax());
                this.seekBar.setProgress(max);
                this.lastProgress = i;
            } else {
                this.seekBar.setEnabled(false);
            }
            ControlWrapper controlWrapper = this.controlWrapper;
            if (controlWrapper != null) {
                int bufferedPercentage = controlWrapper.getBufferedPercentage();
                // Buffering of 95 percent or more fills the secondary track to max; below that it
                // uses percent times 10, so 40 percent gives 400.
                if (bufferedPercentage >= 95) {
                    ProgressBar progressBar2 = this.seekBar;
                    progressBar2.setSecondaryProgress(progressBar2.getMax());
                } else {
                    this.seekBar.setSecondaryProgress(bufferedPercentage * 10);
                }
            }
        }
        TextView textView = this.totalTimeView;
        // While replaying, the total label stays frozen and the current label shows lastProgress
        // instead of the live position.
        if (textView != null && !this.replaying) {
            textView.setText(PlayerUtils.stringForTime(i));
        }
        TextView textView2 = this.currTimeView;
        if (textView2 != null) {
            textView2.setText(PlayerUtils.stringForTime(this.replaying ? this.lastProgress : i2));
        }
    }
}
