/*
 * A player control component that inflates its own layout, toggles playback when the video area is
 * tapped, and shows or hides a play button from state callbacks of the attached ControlWrapper. A
 * tap first sends a click tracking event, then sets the button from the current playing state
 * before toggling. Play-state changes also post to the ALBUM_CONTROLVIEW_PLAY LiveEventBus
 * channel: false when playing, true when paused. Progress updates are passed on to an optional
 * ProgressListener. attach must run before any tap or playing state, since both use
 * controlWrapper.
 */
package cn.garbevel.lanvabex.album.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

import app.analytics.VideoAnalytics;
import app.abtest.CollectManager;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class AlbumControlView extends FrameLayout implements IControlComponent {

    protected ControlWrapper controlWrapper;

    private ImageView playButton;

    private ProgressListener progressListener;

    /**
     * When true, onVisibilityChanged leaves the play button alone and the playing state does not
     * make this view visible; in the shown code only reset() assigns it.
     */
    private Boolean userHidden;

    public AlbumControlView(@NonNull Context context) {
        this(context, null);
    }

    public AlbumControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.video_slice_control_view, this, true);
        playButton = findViewById(R.id.iv_play);
        FrameLayout videoPlayer = findViewById(R.id.video_player);
        videoPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = VideoAnalytics.TYPE_DEFAULT;
                try {
                    Map<String, Object> value = new HashMap<>(10);
                    value.put("page", "videoInterceptPage");
                    value.put("type", "button");
                    value.put("name", "preview");
                    CollectManager.trackEvent("click", (HashMap) value);
                } catch (Exception e) {
                    xLog.e("a", "clickVideoPlay" + e.getMessage());
                }
                // The button is set from the state before togglePlay: a tap while playing pauses,
                // so the button is shown; a tap while paused resumes, so it is hidden.
                if (controlWrapper.isPlaying()) {
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    playButton.setVisibility(View.GONE);
                }
                controlWrapper.togglePlay();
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

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (userHidden) {
            return;
        }
        if (isVisible) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Idle, completed, aborted, error and preparing states all hide the whole view; only the
        // playing state makes it visible again.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                if (!userHidden) {
                    setVisibility(VISIBLE);
                }
                playButton.setVisibility(GONE);
                playButton.setSelected(true);
                // Starts the wrapper's progress updates, which arrive through setProgress and
                // reach the listener.
                controlWrapper.startProgress();
                LiveEventBus.get("ALBUM_CONTROLVIEW_PLAY").post(false);
                break;
            case VideoView.STATE_PAUSED:
                playButton.setVisibility(VISIBLE);
                LiveEventBus.get("ALBUM_CONTROLVIEW_PLAY").post(true);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                // While buffering, the button's selected state follows whether the player still
                // counts as playing.
                playButton.setSelected(controlWrapper.isPlaying());
                break;

        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        if (progressListener != null) {
            progressListener.onProgress(duration, position);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the play button and unlocking shows it, unless userHidden is set.
        onVisibilityChanged(!isLocked, null);
    }

    public void reset() {
        userHidden = false;
    }

    public interface ProgressListener {
        void onProgress(int duration, int position);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks every ancestor not to intercept touches this view receives, so parent containers
        // such as scrolling ones don't take taps meant for the video.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
