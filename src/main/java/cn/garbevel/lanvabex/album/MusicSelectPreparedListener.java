/*
 * Calls MusicSelectActivity.requestPlayback once the MediaPlayer has finished preparing, so
 * playback is requested only from a ready player.
 */
package cn.garbevel.lanvabex.album;

import android.media.MediaPlayer;

public final class MusicSelectPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicSelectActivity activity;

    public MusicSelectPreparedListener(MusicSelectActivity musicSelectActivity) {
        this.activity = musicSelectActivity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MusicSelectActivity.requestPlayback(this.activity);
    }
}
