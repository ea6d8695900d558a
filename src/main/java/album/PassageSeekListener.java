/*
 * Keeps the passage dialog's player in step with its seek bar: user drags seek the player, and
 * every progress change refreshes the time label. Releasing outside a marked start or end sends
 * playback back to the start.
 */
package album;

import android.widget.SeekBar;

/**
 * 播放进度监听
 */
final class PassageSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicPassageDialog owner;

    PassageSeekListener(MusicPassageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            owner.player.seekTo(progress);
        }
        owner.updateTimeText();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (owner.endMs != MusicPassageDialog.NO_FLAG && seekBar.getProgress() > owner.endMs ||
                owner.startMs != MusicPassageDialog.NO_FLAG && seekBar.getProgress() < owner.startMs) {
            owner.player.seekTo(owner.startMs);
        }
    }
}
