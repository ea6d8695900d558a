package cn.garbevel.lanvabex.album.fragments;

/**
 * Drops deleted media off the main thread. b then clears items, flattens the albums into it and
 * redraws the whole list, so the adapter's list changes only on the main thread.
 */
final class AlbumMaterialReloadTask extends kotlinx.coroutines.scheduling.IoTask<Boolean> {
    final AlbumMaterialFragment fragment;

    AlbumMaterialReloadTask(AlbumMaterialFragment albumMaterialFragment) {
        this.fragment = albumMaterialFragment;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final Boolean doInBackground() {
        AlbumMaterialFragment.removeDeletedMedia(this.fragment);
        return Boolean.TRUE;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final void onResult(Boolean bool) {
        this.fragment.items.clear();
        AlbumMaterialFragment.flattenAlbums(this.fragment);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
