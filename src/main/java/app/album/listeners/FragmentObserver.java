/*
 * Reacts to a change on a fragment without reading the emitted value. Type 0 clears the selection
 * in a MusicNativeFragment, and any other type refreshes user info on a MeFragment. The fragment's
 * class must match the type, or the cast fails.
 */
package app.album.listeners;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import cn.garbevel.lanvabex.album.fragments.MusicNativeFragment;
import cn.garbevel.lanvabex.me.fragments.MeFragment;

public final class FragmentObserver implements Observer {
    public final int type;
    public final Fragment fragment;

    public FragmentObserver(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                MusicNativeFragment.clearSelection((MusicNativeFragment) fragment);
                return;
            // Every non-zero type lands here, and unlike EventDispatchObserver no login or
            // attachment check is made first.
            default:
                MeFragment meFragment = (MeFragment) fragment;
                int tabIndex = MeFragment.initialTabIndex;
                meFragment.fetchUserInfo();
                return;
        }
    }
}
