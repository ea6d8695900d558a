/*
 * Keeps a CustomVideoView in step with Android audio focus: it pauses the view on loss, lowers its
 * volume when asked to duck, and restarts it or restores its volume on gain. requestFocus asks for
 * permanent focus on the music stream, and abandonFocus releases it. The system calls
 * onAudioFocusChange, which records the new state and posts handleFocusChange to a main-thread
 * handler. The flags resumeOnFocus and pausedByFocus carry across callbacks and decide whether a
 * gain calls start().
 */
package cn.garbevel.lanvabex.album.widget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Weak, so the helper does not hold the view; handleFocusChange does nothing once the
     * reference is cleared.
     */
    private WeakReference<CustomVideoView> videoViewRef;
    private AudioManager audioManager;
    private Handler handler = new Handler(Looper.getMainLooper());

    // 请求焦点失败，获得焦点后需恢复播放
    private boolean resumeOnFocus = false;
    // 因失去焦点而暂停
    private boolean pausedByFocus = false;

    /**
     * Last focus value recorded. requestFocus returns early while it is AUDIOFOCUS_GAIN, and
     * onAudioFocusChange drops callbacks equal to it.
     */
    private int focusState = AudioManager.AUDIOFOCUS_NONE;

    AudioFocusHelper(@NonNull CustomVideoView videoView) {
        videoViewRef = new WeakReference<>(videoView);
        audioManager = (AudioManager) videoView.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    final void requestFocus() {
        if (focusState == AudioManager.AUDIOFOCUS_GAIN) {
            return;
        }

        if (audioManager == null) {
            return;
        }

        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            focusState = AudioManager.AUDIOFOCUS_GAIN;
        } else {
            // A refused request leaves focusState unchanged and marks playback to start on the
            // next gain callback.
            resumeOnFocus = true;
        }
    }

    final void abandonFocus() {
        if (audioManager == null) {
            return;
        }
        resumeOnFocus = false;
        audioManager.abandonAudioFocus(this);
        focusState = AudioManager.AUDIOFOCUS_NONE;
    }

    @Override
    public final void onAudioFocusChange(final int focusChange) {
        if (focusState == focusChange) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public final void run() {
                handleFocusChange(AudioFocusHelper.this, focusChange);
            }
        });
        // This is updated before the posted task runs, so a repeat of the same value arriving in
        // between is already dropped.
        focusState = focusChange;
    }

    static void handleFocusChange(AudioFocusHelper audioFocusHelper, int focusChange) {
        CustomVideoView videoView = audioFocusHelper.videoViewRef.get();
        if (videoView == null) {
            return;
        }
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                // Starts only a video held back by a refused request or by a focus loss; a video
                // that was not playing at the loss stays paused.
                if (audioFocusHelper.resumeOnFocus || audioFocusHelper.pausedByFocus) {
                    videoView.start();
                    audioFocusHelper.resumeOnFocus = false;
                    audioFocusHelper.pausedByFocus = false;
                }
                // Full volume undoes any earlier ducking, unless the view is muted.
                if (!videoView.isMute()) {
                    videoView.setPlayerVolume(1.0F, 1.0F);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (videoView.isPlaying() && !videoView.isMute()) {
                    // Ducking lowers both channels to a tenth of full volume, but only while the
                    // video is playing.
                    videoView.setPlayerVolume(0.1F, 0.1F);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (videoView.isPlaying()) {
                    audioFocusHelper.pausedByFocus = true;
                    videoView.pause();
                }

        }
    }
}
