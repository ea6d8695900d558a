/*
 * Restarts the editor's song from the selected start each time it finishes, so playback loops,
 * unless an error has set completed.
 */
package album;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicEditorDialog owner;

    PlaybackCompletionListener(MusicEditorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!owner.completed) {
            if (owner.startPos > 0) {
                mp.seekTo(owner.startPos);
            }
            MusicEditorDialog.startPlayer(owner);
        }
    }
}
