/*
 * Overlay shown before and between playback that switches among a thumbnail, a loading spinner and
 * a mobile-network warning according to the play state code. Its continue button hides the
 * warning, sets the VideoViewManager flag that allows playback on mobile networks and starts
 * playback through the ControlWrapper saved in attach, so attach must run before that button is
 * tapped. Getters hand out the thumbnail image view for callers to fill.
 */
package cn.lanvabex.lib.video.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.video.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 准备播放界面
 */
public class VideoPrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;
    private ImageView thumbView;
    private ProgressBar loadingView;
    private FrameLayout netWarningLayout;

    public VideoPrepareView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_video_prepare_view_layout, this, true);

        thumbView = findViewById(R.id.thumb);
        loadingView = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //继续播放
                netWarningLayout.setVisibility(GONE);
                // Sets a flag on the VideoViewManager instance rather than on this view, so the
                // choice is not limited to this player.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
            }
        });
    }

    public View getView() {
        return this;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Any exception while switching views is swallowed, which can leave the overlay partly
        // updated.
        try {
            switch (playState) {
                // State 0 shows the thumbnail over sibling views with no spinner or warning.
                case 0:
                    setVisibility(VISIBLE);
                    bringToFront();
                    loadingView.setVisibility(GONE);
                    netWarningLayout.setVisibility(GONE);
                    thumbView.setVisibility(VISIBLE);
                    break;
                case -1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    setVisibility(GONE);
                    break;
                // State 1 shows the spinner; the thumbnail keeps whatever visibility it had.
                case 1:
                    bringToFront();
                    setVisibility(VISIBLE);
                    netWarningLayout.setVisibility(GONE);
                    loadingView.setVisibility(VISIBLE);
                    break;
                // State 8 raises only the warning above this overlay's own children; spinner and
                // thumbnail keep their visibility.
                case 8:
                    setVisibility(VISIBLE);
                    netWarningLayout.setVisibility(VISIBLE);
                    netWarningLayout.bringToFront();
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
            // 忽略视图更新中的异常
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    public ImageView getThumbView() {
        return thumbView;
    }

    public VideoPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
