/*
 * Gesture video controller for feed items in the follow list. initView() creates a
 * FollowControlView, and addComponents() registers it with a GestureView, so addComponents() must
 * run after initView(). A single tap opens a detail page for the stored position through the
 * callback's FollowFragment. Double taps are consumed without action.
 */
package cn.garbevel.lanvabex.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.DownloadStateListener;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;
import cn.garbevel.lanvabex.widget.R;

import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class FollowVideoController extends GestureVideoController implements View.OnClickListener {

    /**
     * List index passed to the detail page on a single tap.
     */
    private int position;

    private FollowControlView controlView;

    public FollowVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.standard_controller_layout;
    }

    public final void addComponents() {
        // controlView is null until initView() runs, so calling this earlier registers null.
        addControlComponent(controlView);
        addControlComponent(new GestureView(getContext()));
    }

    @Override
    protected final void onAttachedToWindow() {
        // Exceptions from the base attach step are only logged, so attaching never throws from
        // here.
        try {
            super.onAttachedToWindow();
        } catch (Exception e) {
            xLog.v("FollowVideoController", "" + e.getMessage());
        }
    }

    @Override
    protected final void onLockStateChanged(boolean isLocked) {

    }

    public final void setPosition(int position){
        this.position = position;
    }

    public interface PlaybackCallback {
    }

    /**
     * Null until setCallback is called. While null, single taps are not consumed.
     */
    protected PlaybackCallback callback;

    @Override
    protected final void initView() {
        super.initView();
        controlView = new FollowControlView(getContext());
    }

    @Override
    protected final void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_NORMAL:
                // Returning to normal mode resets this controller to fill its FrameLayout parent.
                setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case VideoView.PLAYER_FULL_SCREEN:
                break;
            case VideoView.PLAYER_TINY_SCREEN:
                break;
        }
    }

    @Override
    public final boolean showNetWarning() {
        // Always reports that no network warning should be shown.
        return false;
    }

    @Override
    protected final void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Returns true so double taps are consumed and do nothing.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (callback != null){
            // The callback must be a DownloadStateListener whose activity is a FollowFragment, or
            // the casts throw.
            FollowFragment.openDetailFromCallback((FollowFragment) ((DownloadStateListener) callback).activity,position);
            return true;
        }
        return false;
    }

    /**
     * The assignment compiles only because DownloadStateListener is a PlaybackCallback.
     */
    public final void setCallback(DownloadStateListener listener) {
            this.callback = listener;
    }
}
