/*
 * A gesture video controller that inflates the standard controller layout and creates a
 * PlayerSubsectionRenderControlView in initView. The host must call addControlComponents to
 * register that view together with an ErrorView and a GestureView. setControlListener only reaches
 * the view once initView has run. Lock and visibility hooks are empty, double taps are consumed,
 * and network warnings are never shown.
 */
package cn.garbevel.lanvabex.album.ui.widget.subsectionrender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.album.R;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

public class PlayerSubsectionRenderController extends GestureVideoController implements View.OnClickListener {
    private PlayerSubsectionRenderControlView controlView;

    public PlayerSubsectionRenderController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {

    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);

        // On player state 10 the controller is resized to MATCH_PARENT (-1) in both directions.
        if (playerState == 10) {
            setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.standard_controller_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created but not yet registered; addControlComponents adds it to the controller.
        controlView = new PlayerSubsectionRenderControlView(getContext());
    }

    public void setControlListener(PlayerSubsectionRenderControlView.ControlListener listener){
        // A listener set before initView is dropped.
        if (controlView != null){
            controlView.setControlListener(listener);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Claims the double tap without acting on it.
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back only re-shows the controls with a lock hint and is consumed.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), xyz.doikki.videocontroller.R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // In full screen, back leaves full screen instead of propagating.
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    public PlayerSubsectionRenderControlView getControlView() {
        return controlView;
    }

    public void addControlComponents() {
        // The error view and the control view are registered in one call, and the gesture view
        // separately.
        addControlComponent(new IControlComponent[]{new ErrorView(getContext(), null) ,controlView});
        addControlComponent(new GestureView(getContext()));
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
