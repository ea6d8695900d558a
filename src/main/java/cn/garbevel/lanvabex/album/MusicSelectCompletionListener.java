/*
 * When the MediaPlayer finishes a track, hands control to
 * MusicSelectActivity.resumePlaybackIfRequested; the MediaPlayer argument itself is not passed on.
 */
package cn.garbevel.lanvabex.album;

import android.media.MediaPlayer;

public final class MusicSelectCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MusicSelectActivity activity;

    public MusicSelectCompletionListener(MusicSelectActivity musicSelectActivity) {
        this.activity = musicSelectActivity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MusicSelectActivity.resumePlaybackIfRequested(this.activity);
    }
}
