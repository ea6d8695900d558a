/*
 * Video controller built on GestureVideoController that puts together the error, title, custom
 * control and gesture components. initView creates the VideoPlayerDetailControlView, and
 * addControls and setControlCallback both use that instance. Both need initView to have run, or
 * they get a null control view. Back presses are taken over while the controls are locked or full
 * screen, and the mobile-network warning is turned off.
 */
package cn.lanvabex.lib.video.player.controller;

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

import cn.garbevel.video.R;
import cn.lanvabex.lib.video.player.view.VideoPlayerDetailControlView;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.controller.GestureVideoController;

public class VideoPlayerDetailController extends GestureVideoController implements View.OnClickListener {

    private VideoPlayerDetailControlView controlView;

    public VideoPlayerDetailController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void addControls(String movieName) {
        //error
        ErrorView errorView = new ErrorView(getContext(), null);
        //add to controller
        addControlComponent(errorView);
        //title
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(movieName);
        addControlComponent(titleView);

        // This adds the control view made in initView, which is null if initView has not run yet.
        addControlComponent(controlView);

        addControlComponent(new GestureView(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_video_standard_controller_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created here rather than in addControls, so setControlCallback can attach a listener
        // before the components are added.
        controlView = new VideoPlayerDetailControlView(getContext());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // Only player state 10 is handled. For it, the controller's layout is reset to fill its
        // parent in both directions; other states keep the current layout.
        if (playerState == 10) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.setLayoutParams(frameParams);
        }
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {

    }

    /**
     * A locked player shows its controls plus a lock tip and consumes the press. In full screen
     * the press leaves full screen and returns that result. Otherwise the superclass decides.
     */
    @Override
    public boolean onBackPressed() {
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), xyz.doikki.videocontroller.R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    /**
     * Returns true without doing anything, so the double tap counts as handled.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    // 控制是否开启移动网络时的提示
    @Override
    public boolean showNetWarning() {
        return false;
    }


    /**
     * If controlView has not been created yet, the listener is dropped without notice.
     */
    public void setControlCallback(VideoPlayerDetailControlView.PlayerDetailListener listener) {
        if (controlView != null) {
            controlView.setListener(listener);
        }
    }
}
