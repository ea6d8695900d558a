/*
 * Wraps the detail control bar in a gesture-aware video controller. initView creates the bar, and
 * setupComponents must be called afterwards to register the error view, title view, the bar and
 * gesture handling with the player. addOtherView and setPlayerListener pass straight to the bar
 * and do nothing if it does not exist. Double taps are consumed, lock and visibility callbacks are
 * left to the components, and the back key first handles the lock state and then fullscreen.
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

import cn.garbevel.lanvabex.widget.R;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class PlayerDetailController extends GestureVideoController implements View.OnClickListener {


    private PlayerDetailControlView controlView;

    public PlayerDetailController(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.standard_controller_layout;
    }

    @Override
    protected final void initView() {
        super.initView();
        // The bar is created here but only receives player callbacks once setupComponents
        // registers it.
        controlView = new PlayerDetailControlView(getContext());
    }

    public final void addOtherView(View otherView, FrameLayout.LayoutParams layoutParams) {
        if (controlView != null) {
            controlView.setOtherView(otherView, layoutParams);
        }

    }
    /**
     * The title is set once here; calling this again registers a second set of components.
     */
    public final void setupComponents(String title) {
        ErrorView errorView = new ErrorView(getContext());
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(errorView, titleView);
        addControlComponent(controlView);
        addControlComponent(new GestureView(getContext()));
    }
    public final PlayerDetailControlView getControlView() {
        return controlView;
    }

    public final void setPlayerListener(PlayerDetailControlView.PlayerDetailListener listener) {
        if (controlView != null) {
            controlView.setPlayerListener(listener);
        }

    }

    @Override
    protected final void onAttachedToWindow() {
        try {
            // Any exception thrown by the superclass while attaching is swallowed, so attaching
            // never fails here.
            super.onAttachedToWindow();
        } catch (Exception e) {
        }

    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    protected final void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        if (playerState==VideoView.PLAYER_NORMAL){
            // Returning from fullscreen restores a layout that fills the parent.
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected final void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Returning true consumes the double tap so the superclass does nothing with it.
        return true;
    }

    @Override
    protected final void onLockStateChanged(boolean isLocked) {

    }

    @Override
    protected final void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public final boolean onBackPressed() {
        // While locked, back only shows the controls and a lock hint and is consumed; in
        // fullscreen it leaves fullscreen; otherwise the superclass decides.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), getResources().getString(xyz.doikki.videocontroller.R.string.dkplayer_lock_tip), Toast.LENGTH_SHORT).show();
            return true;
        } else if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        } else {
            return super.onBackPressed();
        }
    }
    @Override
    public final boolean showNetWarning() {
        // Returning false means no network warning is shown before playback.
        return false;
    }
}
