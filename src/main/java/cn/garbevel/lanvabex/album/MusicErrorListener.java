/*
 * Logs MediaPlayer errors with their what and extra codes under the music screen's tag.
 */
package cn.garbevel.lanvabex.album;

import android.media.MediaPlayer;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;

public final class MusicErrorListener implements MediaPlayer.OnErrorListener {
    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        MusicSelectBottomFragment musicSelectBottomFragment = MusicActivity.bottomFragment;
        xLog.e("MusicActivity", "initMediaPlayer error:" + what + " extra:" + extra);
        // Returning false tells MediaPlayer the error was not handled, so it goes on to its
        // completion listener.
        return false;
    }
}
