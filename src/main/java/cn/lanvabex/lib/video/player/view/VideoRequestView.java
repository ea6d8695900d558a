/*
 * Overlay for a data request shown before playback, with a loading spinner and a tap-to-retry
 * area. The player never shows it: it ignores the wrapper and every other callback and hides
 * itself on any play state change, so callers show it with showLoading or showRerequest and set
 * the retry action with setRerequestListener.
 */
package cn.lanvabex.lib.video.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.video.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * 数据请求界面
 */
public class VideoRequestView extends FrameLayout implements IControlComponent {

    private ProgressBar loadingBar;
    private LinearLayout rerequestLayout;

    public VideoRequestView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_video_request_view_layout, this, true);

        loadingBar = findViewById(R.id.loading);
        rerequestLayout = findViewById(R.id.player_vid_pvrvl_rerequest_linear);
    }

    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Every play state code hides the overlay, whatever its value.
        setVisibility(GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Returns this so the call can be chained after construction; the null check keeps it from
     * failing if the layout lacks the retry view.
     */
    public VideoRequestView setRerequestListener(OnClickListener l) {
        if (rerequestLayout != null) {
            rerequestLayout.setOnClickListener(l);
        }
        return this;
    }
    /**
     * 显示正在加载
     */
    public void showLoading() {
        // The overlay itself is made visible too, since a play state change may have hidden it.
        this.setVisibility(VISIBLE);
        if (loadingBar != null) {
            loadingBar.setVisibility(VISIBLE);
        }
        if (rerequestLayout != null) {
            rerequestLayout.setVisibility(GONE);
        }
    }

    /**
     * 显示重试
     */
    public void showRerequest() {
        this.setVisibility(VISIBLE);
        if (loadingBar != null) {
            loadingBar.setVisibility(GONE);
        }
        if (rerequestLayout != null) {
            rerequestLayout.setVisibility(VISIBLE);
        }
    }

    public VideoRequestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
