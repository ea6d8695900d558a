/*
 * A gesture-enabled video controller that uses a standard layout and builds its own
 * AlbumControlView in initView. setCoverImage assembles the component stack: an optional prepare
 * view showing a cover loaded with Glide, an error view, the reset AlbumControlView and a gesture
 * view. The timer methods reach the player through the AlbumControlView's ControlWrapper, so they
 * need that view to have been added and attached. Back presses are consumed while locked or in
 * full screen.
 */
package cn.garbevel.lanvabex.album.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.widget.R;

import com.bumptech.glide.Glide;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class AlbumVideoController extends GestureVideoController {

    private AlbumControlView controlView;

    @Override
    protected int getLayoutId() {
        return R.layout.standard_controller_layout;
    }

    public AlbumVideoController() {
        super(null);
        throw null;
    }

    public AlbumVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }


    @Override
    protected void initView() {
        super.initView();
        // Created once here and added again on each setCoverImage call.
        controlView = new AlbumControlView(getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        // Any exception thrown while attaching to the window is caught and dropped, so attaching
        // continues.
        try {
            super.onAttachedToWindow();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back is consumed: the controls are shown with a lock hint toast instead of
        // leaving.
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
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                // -1 is MATCH_PARENT for both dimensions, so the controller fills its parent again
                // when the player returns to normal mode.
                setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                break;
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
    }


    @Override
    protected void onLockStateChanged(boolean isLocked) {
    }

    public void setCoverImage(String url) {
        // With an empty or null URL no prepare view is added, so no cover shows before playback.
        if (!TextUtils.isEmpty(url)) {
            PrepareView prepareView = new PrepareView(getContext());
            ImageView thumb = prepareView.findViewById(R.id.thumb);
            Glide.with(this)
                    .load(url)
                    .into(thumb);
            addControlComponent(prepareView);
        }

        addControlComponent(new ErrorView(getContext(), null));
        // Clears userHidden before adding the view, so its play button can be shown again.
        controlView.reset();
        addControlComponent(controlView);
        addControlComponent(new GestureView(getContext()));
    }

    public boolean showNetWarning() {
        return false;
    }


    public void setProgressListener(AlbumControlView.ProgressListener listener) {
        // Skips silently if initView has not yet created the control view.
        if (controlView != null) {
            controlView.setProgressListener(listener);
        }
    }

    public void stopTimers() {
        // Stops progress updates and the auto-hide fade timer, which startTimers restarts; both
        // methods need controlView attached, since controlWrapper is only set by attach.
        controlView.controlWrapper.stopProgress();
        controlView.controlWrapper.stopFadeOut();
    }

    public void startTimers() {
        controlView.controlWrapper.startProgress();
        controlView.controlWrapper.startFadeOut();
    }
}
