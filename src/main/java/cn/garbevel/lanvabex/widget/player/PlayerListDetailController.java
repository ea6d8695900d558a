/*
 * Builds the gesture-driven controller around a PlayerListDetailControlView: initView creates that
 * view and addComponents registers an ErrorView, the control view and a GestureView, in that
 * order, and turns off position-change gestures. The public setters forward to the control view
 * and do nothing until initView has created it. setPlayState records the latest play state so
 * isActiveState can gate single taps (toggle controls) and double taps (favour animation). Back
 * presses leave full screen through the control view, so its layout follows the switch.
 */
package cn.garbevel.lanvabex.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.basicbussiness.R;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.GestureVideoController;

public class PlayerListDetailController extends GestureVideoController implements View.OnClickListener {
    private PlayerListDetailControlView controlView;
    /**
     * Set to true on the first single tap that toggles controls and never cleared here.
     */
    public boolean controlsToggled;
    /**
     * Must be set for double taps to trigger the favour animation.
     */
    public boolean doubleTapEnabled;
    protected int playState;

    @Override
    public final boolean showNetWarning() {
        return false;
    }

    /**
     * Fade-out is disabled; the control view's start and stop calls have no effect in this
     * controller.
     */
    @Override
    public final void startFadeOut() {
    }

    @Override
    public final void stopFadeOut() {
    }

    public PlayerListDetailController(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public final void setPlayState(int i) {
        super.setPlayState(i);
        this.playState = i;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.standard_controller_layout;
    }

    @Override
    public final void onClick(View view) {
    }

    public final void setFullScreenButtonEnabled(boolean z) {
        PlayerListDetailControlView playerListDetailControlView = this.controlView;
        if (playerListDetailControlView != null) {
            playerListDetailControlView.setFullScreenEnabled(z);
        }
    }

    public final void setFullScreenBtnHidden(boolean z) {
        PlayerListDetailControlView playerListDetailControlView = this.controlView;
        if (playerListDetailControlView != null) {
            playerListDetailControlView.setFullScreenBtnHidden(z);
        }
    }

    public final void setListener(PlayerListDetailControlView.ControlCallback controlCallback) {
        PlayerListDetailControlView playerListDetailControlView = this.controlView;
        if (playerListDetailControlView != null) {
            playerListDetailControlView.setListener(controlCallback);
        }
    }

    public final void setListMode(boolean z, boolean z2) {
        PlayerListDetailControlView playerListDetailControlView = this.controlView;
        if (playerListDetailControlView != null) {
            playerListDetailControlView.setListMode(z, z2);
        }
    }

    /**
     * Only z reaches the control view; z2 is not used.
     */
    public final void setKeepPlaying(boolean z, boolean z2) {
        PlayerListDetailControlView playerListDetailControlView = this.controlView;
        if (playerListDetailControlView != null) {
            playerListDetailControlView.setKeepPlaying(z);
        }
    }

    @Override
    protected final void initView() {
        super.initView();
        this.controlView = new PlayerListDetailControlView(getContext());
    }

    @Override
    protected final void onLockStateChanged(boolean z) {
    }

    @Override
    protected final void onPlayerStateChanged(int i) {
        super.onPlayerStateChanged(i);
        // When the player state is 10, the controller is reset to fill its parent (MATCH_PARENT in
        // both directions).
        if (i == 10) {
            setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
    }

    @Override
    protected final void onPlayStateChanged(int i) {
        super.onPlayStateChanged(i);
    }

    @Override
    protected final void onVisibilityChanged(boolean z, Animation animation) {
    }

    @Override
    public final boolean onBackPressed() {
        // A locked player consumes the back press, shows the controller and shows the lock tip as
        // a short toast.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, 0).show();
            return true;
        } else if (isFullScreenMode()) {
            PlayerListDetailControlView playerListDetailControlView = this.controlView;
            if (playerListDetailControlView != null) {
                // Leaving full screen through the control view keeps its buttons and listener in
                // step; stopFullScreen is only the fallback when no control view exists.
                playerListDetailControlView.switchFullScreen();
                return true;
            }
            return stopFullScreen();
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * The string argument is not used; components are added in the order error, controls,
     * gestures.
     */
    public final void addComponents(String str) {
        addControlComponent(new ErrorView(getContext(), null));
        addControlComponent(this.controlView);
        addControlComponent(new GestureView(getContext()));
        setCanChangePosition(false);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Returns true even when inactive, so the tap is always consumed.
        if (isActiveState()) {
            PlayerListDetailControlView playerListDetailControlView = this.controlView;
            if (playerListDetailControlView != null) {
                this.controlsToggled = true;
                playerListDetailControlView.toggleControls();
            }
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        if (this.controlView != null && this.doubleTapEnabled && isActiveState()) {
            this.controlView.showFavorAnimation(motionEvent);
        }
        return true;
    }

    public final boolean isFullScreenMode() {
        ControlWrapper controlWrapper = this.mControlWrapper;
        if (controlWrapper != null) {
            return controlWrapper.isFullScreen();
        }
        return false;
    }

    /**
     * Inactive with no wrapper or with play state -1, 0, 1, 2, 5 or 8; any other state, including
     * unlisted numbers, counts as active.
     */
    public final boolean isActiveState() {
        if (this.mControlWrapper != null) {
            int i = this.playState;
            return (i == -1 || i == 0 || i == 1 || i == 2 || i == 8 || i == 5) ? false : true;
        }
        return false;
    }
}
