/*
 * A player control component that manages nothing but the cover. Attached to the video view's
 * controller, it listens for play-state changes and shows the thumb only while the video is idle
 * or preparing. The other control callbacks are empty, so progress, locking and controller
 * visibility never affect this layer.
 */
package cn.garbevel.lanvabex.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.garbevel.lanvabex.basicbussiness.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The layer over each page of the swipe player: the cover (view thumb) and the album's title, author
 * and buttons laid out inside it. The cover shows until the video plays.
 */
public class XngPlayerListPrepareView extends FrameLayout implements IControlComponent {

    public XngPlayerListPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getThumb() {
        return findViewById(R.id.thumb);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    /**
     * Returns itself, so the controller adds this frame layout directly as the component's view.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The thumb is looked up on every change; a layout without R.id.thumb makes the change a
        // no-op.
        ImageView thumb = getThumb();
        if (thumb != null) {
            // For example, STATE_PREPARING keeps the cover visible, while any other state, such as
            // playing or paused, sets it GONE so it takes no layout space.
            thumb.setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PREPARING ? VISIBLE : GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
