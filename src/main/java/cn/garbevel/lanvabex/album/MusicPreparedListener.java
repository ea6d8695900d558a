/*
 * Resumes playback on the given music screen once the MediaPlayer it is registered on has finished
 * preparing.
 */
package cn.garbevel.lanvabex.album;

import android.media.MediaPlayer;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicActivity activity;

    public MusicPreparedListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MusicActivity.resumePlayback(this.activity);
    }
}
