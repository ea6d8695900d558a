/*
 * Starts playback on the owning MusicEditorDialog once the MediaPlayer reports it is prepared.
 */
package album;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
  public final MusicEditorDialog owner;

  public PreparedListener(MusicEditorDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onPrepared(MediaPlayer player) {
    MusicEditorDialog.startPlayback(this.owner);
  }
}
