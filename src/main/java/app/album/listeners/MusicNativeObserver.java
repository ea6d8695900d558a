/*
 * Any emitted value, null included, clears the selection in the bound MusicNativeFragment, the
 * same as FragmentObserver with type 0.
 */
package app.album.listeners;

import androidx.lifecycle.Observer;

import cn.garbevel.lanvabex.album.fragments.MusicNativeFragment;

public final class MusicNativeObserver implements Observer {
    public final MusicNativeFragment fragment;

    public MusicNativeObserver(MusicNativeFragment musicNativeFragment) {
        this.fragment = musicNativeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MusicNativeFragment.clearSelection(this.fragment);
    }
}
