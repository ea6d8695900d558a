package app.album.listeners;

import cn.garbevel.lanvabex.album.adapter.RecycleEnterViewBinder;
import cn.garbevel.lanvabex.album.fragments.AlbumFragment;

/**
 * Forwards the recycle entry tap to enterRecycle on the fragment given at construction.
 */
public final class AlbumEnterListener implements RecycleEnterViewBinder.RecycleEnterCallback {
    public final AlbumFragment fragment;

    public AlbumEnterListener(AlbumFragment albumFragment) {
        this.fragment = albumFragment;
    }

    @Override
    public final void onEnterClick() {
        this.fragment.enterRecycle();
    }
}
