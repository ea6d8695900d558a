/*
 * Logs MediaPlayer errors under the tag "MusicSearchActivity", for example "initMediaPlayer
 * error:1 extra:2", and returns false, so MediaPlayer then calls its completion listener if one is
 * set.
 */
package cn.garbevel.lanvabex.album;

import android.media.MediaPlayer;

import cn.garbevel.common.xlog.xLog;

public final class MusicSearchErrorListener implements MediaPlayer.OnErrorListener {

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        StringBuilder sb = new StringBuilder();
        sb.append("initMediaPlayer error:");
        sb.append(i);
        sb.append(" extra:");
        sb.append(i2);
        xLog.e("MusicSearchActivity", sb.toString());
        return false;
    }
}
