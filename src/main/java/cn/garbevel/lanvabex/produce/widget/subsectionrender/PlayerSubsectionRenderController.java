/*
 * Gesture-based video controller that hosts the control bar for segmented rendering, together with
 * an error view and a gesture view. initView creates the control bar, and addComponents must be
 * called after that to register all three components with the controller. Callers set the
 * SubsectionListener here and it is handed on to the control bar. Back presses show a lock hint
 * while locked, leave full screen when active, and otherwise defer to the base class. Double taps
 * are consumed and do nothing, and the network warning is switched off.
 */
package cn.garbevel.lanvabex.produce.widget.subsectionrender;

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

import cn.garbevel.lanvabex.R;

import com.bonree.agent.android.engine.external.Instrumented;
import com.bonree.agent.android.engine.external.MethodInfo;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 分段渲染播放器控制器
 */

@Instrumented
public class PlayerSubsectionRenderController extends GestureVideoController implements View.OnClickListener {

    private PlayerSubsectionRenderControlView controlView;

    public PlayerSubsectionRenderController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // Created after the base view setup; addComponents and setSubsectionListener both use this
        // instance.
        controlView = new PlayerSubsectionRenderControlView(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_subsection_render_controller;
    }

    public void addComponents() {
        // The error view and the control bar are added in one call and the gesture view in a
        // separate call.
        addControlComponent(new IControlComponent[]{new ErrorView(getContext(), null), controlView});
        addControlComponent(new GestureView(getContext()));
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);

    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {

    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                // Returning to the normal player state resets this controller to fill its parent.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                setLayoutParams(params);
                break;
            case VideoView.PLAYER_FULL_SCREEN:

                break;
            case VideoView.PLAYER_TINY_SCREEN:

                break;
        }
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, PlayerSubsectionRenderController.class);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public boolean onBackPressed() {
        // While locked, the back press is consumed: the controls are shown and a lock hint toast
        // appears.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        // In full screen, the back press leaves full screen, and the result of stopFullScreen is
        // returned.
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public boolean showNetWarning() {
        // Returns false for the network warning check.
        return false;
    }


    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Returning true consumes the double tap without calling the base class.
        return true;
    }

    public PlayerSubsectionRenderControlView getControlView() {
        return controlView;
    }

    public void setSubsectionListener(PlayerSubsectionRenderControlView.SubsectionListener listener) {
        // The listener is dropped if the control bar has not been created yet.
        if (controlView != null) {
            controlView.setSubsectionListener(listener);
        }
    }
}
