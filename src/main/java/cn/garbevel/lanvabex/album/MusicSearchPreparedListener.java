/*
 * Calls MusicSearchActivity.startPlayback once the MediaPlayer reports it is prepared, so this
 * path starts playing only after preparation completes.
 */
package cn.garbevel.lanvabex.album;

import android.media.MediaPlayer;

public final class MusicSearchPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicSearchActivity activity;

    public MusicSearchPreparedListener(MusicSearchActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MusicSearchActivity.startPlayback(this.activity);
    }
}
