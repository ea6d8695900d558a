/*
 * A gesture-aware video controller for playing a titled slice, stacking an error view, a title
 * view, a VideoSliceControlView and a GestureView. initView creates the slice control view.
 * setupSlice must then be called to add all components, and setPositionListener forwards position
 * callbacks to that control view. Back presses first handle the locked state, then leave full
 * screen, and only then fall back to the default handling.
 */
package cn.garbevel.lanvabex.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.R;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.controller.GestureVideoController;

public class VideoSliceController extends GestureVideoController implements View.OnClickListener {

    private VideoSliceControlView sliceControlView;

    public VideoSliceController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_video_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        // Created here so that setupSlice and setPositionListener can reach it; both depend on
        // initView having run.
        sliceControlView = new VideoSliceControlView(getContext());
    }

    public void setupSlice(String title, boolean needHiden) {

        ErrorView errorView = new ErrorView(getContext(), null);
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);

        // The error and title views are added first, so they precede the slice controls and the
        // gesture view in the component list.
        addControlComponent(errorView, titleView);

        // The hide flag is applied before the view is registered, so it already holds when play
        // state callbacks arrive.
        sliceControlView.setKeepHidden(needHiden);
        addControlComponent(sliceControlView);

        addControlComponent(new GestureView(getContext()));
    }

    public void setPositionListener(VideoSliceControlView.PositionListener listener){
        // If this is called before initView, the listener is dropped without notice.
        if(null != sliceControlView){
            sliceControlView.setPositionListener(listener);
        }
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
        // 10: full screen player state
        if (playerState == 10) {
            // Fills its parent once the base class has handled the state change.
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public boolean onBackPressed() {
        if (isLocked()) {
            show();
            android.widget.Toast.makeText(getContext(), R.string.dkplayer_lock_tip, android.widget.Toast.LENGTH_SHORT).show();
            return true;
        }
        // In full screen, back leaves full screen and returns stopFullScreen's result instead of
        // reaching the default handling.
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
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
