/*
 * A gesture video controller for template playback. It builds its control view and error view in
 * initView, but the control view and gesture view only join the controller when addComponents is
 * called. Double taps are swallowed. A single tap only pauses a playing video. While locked, back
 * shows the controls with a hint instead of leaving.
 */
package cn.garbevel.lanvabex.album.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.R;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class TemplateVideoController extends GestureVideoController implements View.OnClickListener {
    private TemplateControlView controlView;

    public TemplateVideoController(@NonNull Context context) {
        this(context, null);
    }

    public TemplateVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.standard_controller_layout;
    }

    /**
     * The TemplateControlView is created here but not registered, so playback callbacks do not
     * reach it until addComponents runs.
     */
    @Override
    protected void initView() {
        super.initView();
        controlView = new TemplateControlView(getContext());
        addControlComponent(new ErrorView(getContext(), null));
    }

    /**
     * Uses the controlView created in initView, so initView must have run first. Calling it twice
     * registers a second gesture view and adds controlView again.
     */
    public void addComponents() {
        addControlComponent(controlView);
        addControlComponent(new GestureView(getContext()));
        setCanChangePosition(true);
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {

    }
    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    /**
     * Returning to normal (non-fullscreen) mode resets this controller to fill its parent.
     */
    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                break;
        }
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }


    /**
     * Returning true consumes the double tap, so it triggers nothing.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mControlWrapper != null && mControlWrapper.isPlaying()) {
            mControlWrapper.togglePlay();
        }
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back is consumed and the controls are shown with a lock hint, so the
        // screen cannot be left until unlocked.
        if (isLocked()) {
            show();
            ToastUtils2.showShortResToast(R.string.dkplayer_lock_tip);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected void onAttachedToWindow() {
        // Any exception from the base attach is caught and dropped, so attaching never propagates
        // it.
        try {
            super.onAttachedToWindow();
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {

    }

}
