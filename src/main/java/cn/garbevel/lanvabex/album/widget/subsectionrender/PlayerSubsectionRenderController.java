/*
 * Gesture-enabled video controller that creates a PlayerSubsectionRenderControlView in initView
 * and exposes it with getControlView. addComponents must be called after initView to register that
 * view together with an error view and a gesture view. setActionListener passes the listener
 * through to the control view. Back press shows a lock hint while locked, leaves full screen when
 * in it, and otherwise defers to the parent. Double taps are consumed without action, and
 * returning to the normal player state resets the layout to fill its parent.
 */
package cn.garbevel.lanvabex.album.widget.subsectionrender;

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
import xyz.doikki.videoplayer.player.VideoView;

public class PlayerSubsectionRenderController extends GestureVideoController implements View.OnClickListener {

    private PlayerSubsectionRenderControlView controlView;

    public PlayerSubsectionRenderController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected final int getLayoutId() {
        //返回控制栏的布局文件ID
        return R.layout.standard_controller_layout;
    }

    @Override
    protected final void initView() {
        super.initView();
        controlView = new PlayerSubsectionRenderControlView(getContext());
    }

    /**
     * Relies on controlView already existing from initView; nothing is added until a caller
     * invokes this.
     */
    public final void addComponents() {
        //添加对应的组件
        addControlComponent(new ErrorView(getContext(), null), controlView);
        //滑动调节亮度、音量、进度
        addControlComponent(new GestureView(getContext()));
    }

    public final PlayerSubsectionRenderControlView getControlView() {
        return controlView;
    }

    /**
     * If controlView has not been created yet, the listener is dropped silently.
     */
    public final void setActionListener(PlayerSubsectionRenderControlView.ControlViewListener actionListener) {
        if (controlView != null) {
            controlView.setActionListener(actionListener);
        }
    }

    //是否在移动网络下提示
    @Override
    public final boolean showNetWarning() {
        // Returning false means no mobile-network warning is requested by this controller.
        return false;
    }

    @Override
    public final void onClick(View v) {

    }

    //锁定时提示解锁，全屏时退出全屏
    @Override
    public final boolean onBackPressed() {
        // While locked, back only reveals the controls and shows the unlock hint, and the press is
        // consumed.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Consumes double taps so they do nothing, instead of the parent's handling.
        return true;
    }

    @Override
    protected final void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    protected final void onLockStateChanged(boolean isLocked) {

    }

    @Override
    protected final void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
    }

    @Override
    protected final void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                // When the player returns to normal mode, this view is resized to fill its parent
                // again.
                setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                break;
        }
    }

}
