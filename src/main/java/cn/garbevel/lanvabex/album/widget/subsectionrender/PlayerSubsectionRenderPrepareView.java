/*
 * Overlay shown before and around playback, with a thumbnail, a loading indicator, a
 * mobile-network warning and a bottom seek area. onPlayStateChanged alone decides what is visible:
 * idle shows the thumbnail, preparing shows loading, an aborted start shows the warning, and
 * playing or paused states hide the overlay. Progress, lock and visibility callbacks are ignored.
 * The warning's button permits mobile playback through the shared VideoViewManager instance and
 * starts playback through the wrapper stored by attach, so attach must run before that button is
 * used. Getters hand the thumbnail, total-time label and bottom seek container to callers to fill
 * in.
 */
package cn.garbevel.lanvabex.album.widget.subsectionrender;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.album.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class PlayerSubsectionRenderPrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;
    private ImageView thumbView;
    private View loadingView;
    private View bottomSeekContainer;
    private SeekBar bottomSeekBar;
    private FrameLayout netWarningLayout;
    private TextView totalTimeView;

    public PlayerSubsectionRenderPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_subsection_render_prepare, this, true);
        thumbView = findViewById(R.id.thumb);
        loadingView = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        bottomSeekContainer = findViewById(R.id.bottomSeekContainer);
        bottomSeekBar = findViewById(R.id.bottomSeek);
        //初始化进度条为不可拖动
        bottomSeekBar.setEnabled(false);
        totalTimeView = findViewById(R.id.totalTimeTv);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            //5.1及以下系统上进度条高度改为自适应
            ViewGroup.LayoutParams lp = bottomSeekBar.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Hides the warning and sets the shared manager flag, so later starts on a mobile network
        // are no longer aborted, then resumes playback.
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                //取消提示
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                //继续播放
                controlWrapper.start();
            }
        });
    }

    @Override
    public final void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public final void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                // Each branch swallows any exception from its view updates. On idle the overlay is
                // brought to the front with only the thumbnail showing.
                try {
                    setVisibility(VISIBLE);
                    bringToFront();
                    loadingView.setVisibility(GONE);
                    netWarningLayout.setVisibility(GONE);
                    thumbView.setVisibility(VISIBLE);
                } catch (Exception ignored) {

                }
                break;
            // Adds the loading indicator on top and leaves the thumbnail's visibility unchanged.
            case VideoView.STATE_PREPARING:
                try {
                    bringToFront();
                    setVisibility(VISIBLE);
                    netWarningLayout.setVisibility(GONE);
                    loadingView.setVisibility(VISIBLE);
                } catch (Exception ignored) {

                }
                break;
            // All these states just hide the overlay; the bottom seek container's visibility is
            // left as it was.
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_BUFFERED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_BUFFERING:
                try {
                    setVisibility(GONE);
                } catch (Exception ignored) {

                }
                break;
            case VideoView.STATE_START_ABORT:
                try {
                    //显示移动网络提示
                    setVisibility(VISIBLE);
                    // The warning is raised above the thumbnail and loading views inside this
                    // overlay.
                    netWarningLayout.setVisibility(VISIBLE);
                    netWarningLayout.bringToFront();
                } catch (Exception ignored) {

                }
                break;
            case VideoView.STATE_PLAYING:
                try {
                    // Playing hides the bottom seek container as well; nothing in this class makes
                    // it visible again.
                    bottomSeekContainer.setVisibility(GONE);
                    setVisibility(GONE);
                } catch (Exception ignored) {

                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPlayerStateChanged(int playerState) {

    }

    @Override
    public final void setProgress(int duration, int position) {

    }

    @Override
    public final void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Exposed so callers can fill in or show the bottom seek area themselves.
     */
    public final View getBottomSeekContainer() {
        return bottomSeekContainer;
    }

    public final ImageView getThumbView() {
        return thumbView;
    }

    public final TextView getTotalTimeView() {
        return totalTimeView;
    }
}
