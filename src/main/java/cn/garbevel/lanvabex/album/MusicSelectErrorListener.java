/*
 * Forwards MediaPlayer error codes to MusicSelectActivity.handleMediaError and returns false,
 * which makes MediaPlayer go on to call its completion listener, if one is set.
 */
package cn.garbevel.lanvabex.album;

import android.media.MediaPlayer;

public final class MusicSelectErrorListener implements MediaPlayer.OnErrorListener {

    public final MusicSelectActivity activity;

    public MusicSelectErrorListener(MusicSelectActivity musicSelectActivity) {
        this.activity = musicSelectActivity;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        MusicSelectActivity.handleMediaError(this.activity, i, i2);
        return false;
    }
}
