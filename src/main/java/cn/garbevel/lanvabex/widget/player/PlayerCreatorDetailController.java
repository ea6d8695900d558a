/*
 * Gesture video controller that uses PlayerCreatorDetailControlView as its main overlay. initView
 * creates that view, addComponents registers it between an error view and a gesture view, and the
 * setter methods forward to it, doing nothing until initView has run. Back presses, double taps,
 * the network warning and player state 10 are handled here rather than left to the base
 * controller.
 */
package cn.garbevel.lanvabex.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.widget.R;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videoplayer.controller.GestureVideoController;

public class PlayerCreatorDetailController extends GestureVideoController implements View.OnClickListener {

    private PlayerCreatorDetailControlView controlView;

    // Not usable: construction with a null context always fails.
    public PlayerCreatorDetailController() {
        super(null);
    }

    public PlayerCreatorDetailController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected final void initView() {
        super.initView();
        // The control view is created here, so addComponents and the forwarding setters depend on
        // initView having run first.
        controlView = new PlayerCreatorDetailControlView(getContext());
        setDismissTimeout(3000);
    }

    public final void addComponents(String url) {
        // Registers the three components with the base controller in this order; the url argument
        // is not read.
        addControlComponent(new ErrorView(getContext(), null));
        addControlComponent(controlView);
        addControlComponent(new GestureView(getContext()));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.standard_controller_layout;
    }

    @Override
    public final void onClick(View v) {

    }

    public final void setFullScreenButtonVisible(boolean show) {
        if (controlView != null) {
            controlView.setFullScreenButtonVisible(show);
        }
    }

    public final void setControlListener(PlayerCreatorDetailControlView.ControlListener listener) {
        if (controlView != null) {
            controlView.setListener(listener);
        }
    }

    public final void setTopPopEnabled(boolean enabled) {
        if (controlView != null) {
            controlView.setTopPopEnabled(enabled);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // While locked, back only shows the controls with the lock hint toast, and the press is
        // consumed.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), xyz.doikki.videocontroller.R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // In full screen, back leaves it through the control view, so the top pop view is updated
        // as well; stopFullScreen is used only when the control view is missing.
        if (mControlWrapper != null ? mControlWrapper.isFullScreen() : false) {
            if (controlView != null) {
                controlView.toggleFullScreen();
                return true;
            }
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    @Override
    protected final void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
    }

    @Override
    protected final void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // For player state 10, the controller is resized to fill its parent after the base
        // handling.
        if (playerState == 10) {
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected final void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Returning true consumes double taps without calling the base handler.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public final boolean showNetWarning() {
        return false;
    }

    @Override
    protected final void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    protected final void onAttachedToWindow() {
        // Any exception thrown by the base attach is caught and discarded, so attaching to a
        // window never throws from here.
        try {
            super.onAttachedToWindow();
        } catch (Exception e) {
            // ignore
        }
    }
}
