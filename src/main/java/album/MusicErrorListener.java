/*
 * Forwards player errors to handlePlayerError; returning false tells MediaPlayer the error was not
 * handled, so it then calls the completion listener.
 */
package album;

import android.media.MediaPlayer;

public final class MusicErrorListener implements MediaPlayer.OnErrorListener {
    public final MusicEditorDialog owner;

    public MusicErrorListener(MusicEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MusicEditorDialog.handlePlayerError(owner, what, extra);
        return false;
    }
}
