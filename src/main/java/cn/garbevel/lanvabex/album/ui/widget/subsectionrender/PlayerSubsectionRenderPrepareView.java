/*
 * Overlay for a video player that inflates a layout holding a cover image, a loading indicator, a
 * mobile-network warning, a disabled bottom seek bar and a total-time label. The player controller
 * passes in a ControlWrapper through attach, then calls onPlayStateChanged, which shows or hides
 * the overlay and its parts for each state. The warning's button allows mobile-network playback
 * through the shared manager and starts the player through that wrapper, so attach must run before
 * the button is clicked. Callers fill the cover, the time label and the seek container through the
 * getters.
 */
package cn.garbevel.lanvabex.album.ui.widget.subsectionrender;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 播放器准备工作视图
 * ①加载等待动画，
 * ②非wifi网络提示
 * ③播放器底部seekBar预览
 * ④底部时长
 * ⑤视频预览封面显示
 */
public class PlayerSubsectionRenderPrepareView extends FrameLayout implements IControlComponent {

    /**
     * Set only in attach and null until then, yet the warning button's click handler calls start
     * on it.
     */
    private ControlWrapper controlWrapper;
    private View loadingView;//加载视图
    private FrameLayout netWarningLayout;//网络变化提示视图
    private View bottomSeekContainer;//底部seek容器
    private SeekBar bottomSeek;
    private TextView totalTimeView;//底部总时长
    private ImageView thumbView;//视频预览封面

    /**
     * Callers load the preview into this image, and this class only toggles its visibility.
     */
    public ImageView getThumbView() {
        return thumbView;
    }

    public PlayerSubsectionRenderPrepareView(@NonNull Context context) {
        super(context);
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_subsection_render_prepare, this, true);
        thumbView = findViewById(R.id.thumb);
        loadingView = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        bottomSeekContainer = findViewById(R.id.bottomSeekContainer);
        bottomSeek = findViewById(R.id.bottomSeek);
        // Disabled, so the bar only displays progress and the user can't drag it.
        bottomSeek.setEnabled(false);
        totalTimeView = findViewById(R.id.totalTimeTv);
        // On API level 22 and lower the height becomes -2 (LayoutParams.WRAP_CONTENT), replacing
        // the height the layout gave the bar.
        if (Build.VERSION.SDK_INT <= 22) {
            bottomSeek.getLayoutParams().height = -2;
        }
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the warning, turns on mobile-network playback in the shared manager, then
                // starts playback through the attached wrapper.
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
            }
        });
    }

    /**
     * Same setup as the one-argument constructor, with XML attributes passed to the base class.
     */
    public PlayerSubsectionRenderPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_subsection_render_prepare, this, true);
        thumbView = findViewById(R.id.thumb);
        loadingView = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        bottomSeekContainer = findViewById(R.id.bottomSeekContainer);
        bottomSeek = findViewById(R.id.bottomSeek);
        bottomSeek.setEnabled(false);
        totalTimeView = findViewById(R.id.totalTimeTv);
        if (Build.VERSION.SDK_INT <= 22) {
            bottomSeek.getLayoutParams().height = -2;
        }
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
            }
        });
    }

    /**
     * Same setup again, with XML attributes and a default style attribute passed to the base
     * class.
     */
    public PlayerSubsectionRenderPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_subsection_render_prepare, this, true);
        thumbView = findViewById(R.id.thumb);
        loadingView = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        bottomSeekContainer = findViewById(R.id.bottomSeekContainer);
        bottomSeek = findViewById(R.id.bottomSeek);
        bottomSeek.setEnabled(false);
        totalTimeView = findViewById(R.id.totalTimeTv);
        if (Build.VERSION.SDK_INT <= 22) {
            bottomSeek.getLayoutParams().height = -2;
        }
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Left empty, so the overlay ignores the controller's show and hide animations.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Each case sets visibility for the overlay and some of its parts, and states that aren't
        // listed change nothing; for example, state 1 raises and shows the overlay with loading
        // visible and the warning hidden, and it leaves the cover as it was.
        switch (playState) {
            // These five states hide only the overlay itself, so its children keep their
            // visibility for the next time it is shown.
            case -1:
            case 4:
            case 5:
            case 6:
            case 7:
                try {
                    setVisibility(GONE);
                } catch (Exception e) {
                }
                break;
            // Resets to the cover-only look: the overlay is raised above its siblings, and loading
            // and the warning are hidden.
            case 0:
                try {
                    setVisibility(VISIBLE);
                    bringToFront();
                    loadingView.setVisibility(GONE);
                    netWarningLayout.setVisibility(GONE);
                    thumbView.setVisibility(VISIBLE);
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    bringToFront();
                    setVisibility(VISIBLE);
                    netWarningLayout.setVisibility(GONE);
                    loadingView.setVisibility(VISIBLE);
                } catch (Exception e) {
                }
                break;
            // The seek container is hidden along with the overlay, and no case here makes it
            // visible again.
            case 3:
                try {
                    bottomSeekContainer.setVisibility(GONE);
                    setVisibility(GONE);
                } catch (Exception e) {
                }
                break;
            // Raises the warning above the overlay's other children so it covers the cover image
            // and loading view.
            case 8:
                try {
                    setVisibility(VISIBLE);
                    netWarningLayout.setVisibility(VISIBLE);
                    netWarningLayout.bringToFront();
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * Progress is ignored, so the bottom seek bar is not updated from here.
     */
    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }


    /**
     * Exposes the total-time label, whose text this class never sets.
     */
    public TextView getTotalTimeTv() {
        return totalTimeView;
    }

    public View getBottomSeekContainer() {
        return bottomSeekContainer;
    }

}
