/*
 * Clears the play indicator of the selected music item when an event arrives. If that item is
 * marked playing, the flag is cleared and the whole list is redrawn; with no selected item, or one
 * that is not playing, nothing changes.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.lifecycle.Observer;

final class MusicNetStopObserver implements Observer {
    final MusicNetFragment fragment;

    MusicNetStopObserver(MusicNetFragment musicNetFragment) {
        this.fragment = musicNetFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        if (this.fragment.selectedMusic != null && this.fragment.selectedMusic.isPlaying()) {
            this.fragment.selectedMusic.setPlaying(false);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
