package cn.garbevel.lanvabex.album.fragments;

/**
 * Drops deleted media off the main thread. b then clears items, flattens the albums into it and
 * redraws the whole list, so the adapter's list changes only on the main thread.
 */
final class AlbumMaterialReloadTask extends kotlinx.coroutines.scheduling.g_2<Boolean> {
    final AlbumMaterialFragment fragment;

    AlbumMaterialReloadTask(AlbumMaterialFragment albumMaterialFragment) {
        this.fragment = albumMaterialFragment;
    }

    @Override // kotlinx.coroutines.scheduling.g_2
    public final Boolean a() {
        AlbumMaterialFragment.removeDeletedMedia(this.fragment);
        return Boolean.TRUE;
    }

    @Override // kotlinx.coroutines.scheduling.g_2
    public final void b(Boolean bool) {
        this.fragment.items.clear();
        AlbumMaterialFragment.flattenAlbums(this.fragment);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
