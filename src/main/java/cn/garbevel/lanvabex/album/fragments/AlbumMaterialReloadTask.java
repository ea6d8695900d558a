package cn.garbevel.lanvabex.album.fragments;

/**
 * Rebuilds items in a fixed order: clear it, drop deleted media, then flatten albums into it. b
 * then redraws the whole list.
 */
final class AlbumMaterialReloadTask extends kotlinx.coroutines.scheduling.g_2<Boolean> {
    final AlbumMaterialFragment fragment;

    AlbumMaterialReloadTask(AlbumMaterialFragment albumMaterialFragment) {
        this.fragment = albumMaterialFragment;
    }

    @Override // kotlinx.coroutines.scheduling.g_2
    public final Boolean a() {
        this.fragment.items.clear();
        AlbumMaterialFragment.removeDeletedMedia(this.fragment);
        AlbumMaterialFragment.flattenAlbums(this.fragment);
        return Boolean.TRUE;
    }

    @Override // kotlinx.coroutines.scheduling.g_2
    public final void b(Boolean bool) {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
