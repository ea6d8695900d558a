/*
 * A gesture-aware video controller that hosts a TemplateControlView and a GestureView. A single
 * tap pauses running playback, double taps are swallowed and the network warning is suppressed.
 * initView creates the control view, and setupComponents must run after it to register both
 * components.
 */
package cn.garbevel.lanvabex.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.ToastUtils;

import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videoplayer.controller.GestureVideoController;

public class TemplateVideoController extends GestureVideoController implements View.OnClickListener {

    private TemplateControlView controlView;

    public TemplateVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_video_controller;
    }

    public void setupComponents(boolean interruptible) {
        addControlComponent(controlView);
        addControlComponent(new GestureView(getContext()));
        // Passes the inverse of interruptible, so interruptible playback disallows position
        // changes.
        setCanChangePosition(!interruptible);
    }

    @Override
    protected void initView() {
        super.initView();
        controlView = new TemplateControlView(getContext());
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Only pauses: when nothing is playing, the tap is still consumed but does nothing, leaving
     * resume to the overlay's play button.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mControlWrapper != null && mControlWrapper.isPlaying()) {
            mControlWrapper.togglePlay();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // 10: full screen player state
        if (playerState == 10) {
            // Resizes the controller to fill its parent after the base class has handled the state
            // change.
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public boolean onBackPressed() {
        // While locked, back only reveals the controller and a lock hint toast, and reports the
        // press as handled.
        if (isLocked()) {
            show();
            ToastUtils.show(R.string.dkplayer_lock_tip);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * 屏蔽WIFI提醒
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
