/*
 * Shows a preparation overlay above a video: a cover image, a loading indicator, a bottom bar with
 * a disabled seek bar and duration label, and a panel for continuing on mobile data. The player
 * framework hands over a ControlWrapper through attach, then reports play state codes to
 * onPlayStateChanged. That method decides which children are visible and whether the overlay shows
 * at all. The continue button starts playback through the stored wrapper, so attach has to run
 * before it is pressed.
 */
package cn.garbevel.lanvabex.produce.widget.subsectionrender;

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

import cn.garbevel.lanvabex.R;

import com.bonree.agent.android.engine.external.MethodInfo;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class PlayerSubsectionRenderPrepareView extends FrameLayout implements IControlComponent {
    /**
     * Set only by attach; the continue-play click handler calls start on it.
     */
    private ControlWrapper controlWrapper;

    private ImageView coverImage;
    private View loadingView;
    private View controlsView;
    private SeekBar seekBar;
    private TextView durationText;

    private FrameLayout mobileNetworkLayout;

    public PlayerSubsectionRenderPrepareView(@NonNull Context context) {
        super(context);
        // Inflates the layout into this view and attaches it, so the findViewById lookups below
        // search its children.
        LayoutInflater.from(getContext()).inflate(R.layout.cn_player_prepare_view_subsection_render, this, true);

        coverImage = findViewById(R.id.video_cover_image);
        loadingView = findViewById(R.id.loading_view);
        mobileNetworkLayout = findViewById(R.id.fl_mobile_network);
        controlsView = findViewById(R.id.ll_bottom_view);
        seekBar = findViewById(R.id.seekbar);
        // The seek bar only displays; disabling it stops the user dragging it while the video is
        // being prepared.
        seekBar.setEnabled(false);
        durationText = findViewById(R.id.player_preload_time);
        // On API 22 and below the seek bar's height is reset to wrap content; LayoutParams here
        // resolves to FrameLayout.LayoutParams through the superclass.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        findViewById(R.id.continue_play).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The MethodInfo calls bracket the handler body, entering with the clicked view
                // and this class and ending after playback starts.
                MethodInfo.onClickEventEnter(v, PlayerSubsectionRenderPrepareView.class);
                mobileNetworkLayout.setVisibility(View.GONE);
                // The permission to play on mobile network is stored in the VideoViewManager
                // singleton, so it is shared rather than held by this overlay.
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();//继续播放
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Repeats the one-argument constructor's inflation, lookups, seek bar setup and click handler;
     * a change to one of the three constructors must be copied to the others.
     */
    public PlayerSubsectionRenderPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.cn_player_prepare_view_subsection_render, this, true);

        coverImage = findViewById(R.id.video_cover_image);
        loadingView = findViewById(R.id.loading_view);
        mobileNetworkLayout = findViewById(R.id.fl_mobile_network);
        controlsView = findViewById(R.id.ll_bottom_view);
        seekBar = findViewById(R.id.seekbar);
        seekBar.setEnabled(false);
        durationText = findViewById(R.id.player_preload_time);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }

        findViewById(R.id.continue_play).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PlayerSubsectionRenderPrepareView.class);
                mobileNetworkLayout.setVisibility(View.GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();//继续播放
                MethodInfo.onClickEventEnd();
            }
        });
    }

    public PlayerSubsectionRenderPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.cn_player_prepare_view_subsection_render, this, true);

        coverImage = findViewById(R.id.video_cover_image);
        loadingView = findViewById(R.id.loading_view);
        mobileNetworkLayout = findViewById(R.id.fl_mobile_network);
        controlsView = findViewById(R.id.ll_bottom_view);
        seekBar = findViewById(R.id.seekbar);
        seekBar.setEnabled(false);
        durationText = findViewById(R.id.player_preload_time);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }

        findViewById(R.id.continue_play).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PlayerSubsectionRenderPrepareView.class);
                mobileNetworkLayout.setVisibility(View.GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();//继续播放
                MethodInfo.onClickEventEnd();
            }
        });
    }
    @Override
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

    /**
     * The caller writes the duration label through this; nothing in this class sets its text.
     */
    public TextView getDurationText() {
        return durationText;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Exceptions thrown while switching visibilities are caught and dropped, so a state report
        // never fails back to the player.
        try {
            // playState is the video player's play state code
            switch (playState) {
                // Codes -1, 4, 5, 6 and 7 hide the whole overlay; its children keep their last
                // visibility until a later code resets them.
                case -1:
                case 4:
                case 5:
                case 6:
                case 7:
                    setVisibility(GONE);
                    break;
                // Code 0 shows the overlay above its siblings with only the cover image, hiding
                // the loading view and the mobile network panel.
                case 0:
                    setVisibility(VISIBLE);
                    bringToFront();
                    loadingView.setVisibility(GONE);
                    mobileNetworkLayout.setVisibility(GONE);
                    coverImage.setVisibility(VISIBLE);
                    break;
                // Code 1 shows the loading view on top; the cover image keeps whatever visibility
                // it had.
                case 1:
                    bringToFront();
                    setVisibility(VISIBLE);
                    mobileNetworkLayout.setVisibility(GONE);
                    loadingView.setVisibility(VISIBLE);
                    break;
                // Code 3 hides the bottom bar as well as the overlay; no case here shows that bar
                // again, only a caller through getControlsView can.
                case 3:
                    controlsView.setVisibility(GONE);
                    setVisibility(GONE);
                    break;
                // Code 8 shows the overlay and raises the mobile network panel above the other
                // children; its continue button hides it and starts playback.
                case 8:
                    setVisibility(VISIBLE);
                    mobileNetworkLayout.setVisibility(VISIBLE);
                    mobileNetworkLayout.bringToFront();
                    break;
                // Code 2 and any other value leave every visibility unchanged.
                default:
                    break;

            }
        } catch (Exception e) {
        }
    }

    /**
     * Ignored, as are progress and lock changes below; only play state codes drive this overlay.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    /**
     * Gives callers the bottom bar, which onPlayStateChanged only ever hides.
     */
    public View getControlsView() {
        return controlsView;
    }

    public ImageView getCoverImage() {
        return coverImage;
    }
}
