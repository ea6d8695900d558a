/*
 * Gesture video controller that hosts TemplateControlView, an error view and a gesture view, and
 * adds no reaction of its own to visibility or lock changes. initView creates the control view and
 * adds the error view. addComponents, called after it, adds the control and gesture views and sets
 * whether gestures may change the position. Taps are narrowed: a double tap is consumed with no
 * action, and a single tap only pauses. A back press while locked shows the controls with a toast
 * instead of leaving.
 */
package cn.garbevel.lanvabex.album.template.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.album.template.R;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videoplayer.controller.GestureVideoController;

public class TemplateVideoController extends GestureVideoController implements View.OnClickListener {

    private TemplateControlView controlView;

    public TemplateVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes a default style attribute of 0.
        super(context, attrs, 0);
    }

    /**
     * initView must have run first so that controlView exists. The flag is passed on as given.
     */
    public void addComponents(boolean isCanChangePosition) {
        // controlView is created in initView but joins the controller only here, so its callbacks
        // start after this call.
        addControlComponent(controlView);
        addControlComponent(new GestureView(getContext()));
        setCanChangePosition(isCanChangePosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.standard_controller_layout;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        super.initView();
        controlView = new TemplateControlView(getContext());
        // The error view is added during initView, before the components added in addComponents.
        addControlComponent(new ErrorView(getContext(), null));
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            // Any exception from the base attach is swallowed, so attaching this view never
            // throws.
            super.onAttachedToWindow();
        } catch (Exception e) {
            //忽略附加到窗口时的异常
        }
    }

    /**
     * Empty: the controller adds no behavior of its own when its visibility changes.
     */
    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    /**
     * Empty: lock changes add no behavior here either.
     */
    @Override
    protected void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public boolean onBackPressed() {
        if (isLocked()) {
            // Shows the controls and consumes the back press, so a locked player is not left.
            show();
            ToastUtil.showRes(xyz.doikki.videocontroller.R.string.dkplayer_lock_tip);
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);

        switch (playerState) {
            // On player state 10, the controller resets itself to fill its FrameLayout parent.
            case 10:
                setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            default:
        }
    }

    @Override
    public boolean showNetWarning() {
        // Returning false means no network warning is asked for.
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Consumes double taps without toggling or seeking.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mControlWrapper == null) return true;
        //单击事件
        if (mControlWrapper.isPlaying()) {
            // Only pauses: a tap while not playing does nothing here.
            mControlWrapper.togglePlay();
        }
        return true;
    }


}
