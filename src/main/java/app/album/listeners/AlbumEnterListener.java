package app.album.listeners;

import cn.garbevel.lanvabex.album.adapter.RecycleEnterViewBinder;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;

/**
 * Forwards the recycle entry tap to onEnterClick on the fragment given at construction.
 */
public final class AlbumEnterListener implements RecycleEnterViewBinder.RecycleEnterCallback {
    public final AlbumFragment fragment;

    public AlbumEnterListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public final void onRecycleEnterClick() {
        this.fragment.onEnterClick();
    }
}
