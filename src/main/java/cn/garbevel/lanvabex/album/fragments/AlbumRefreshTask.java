/*
 * Appends a page of albums to the album fragment and rebuilds its album list in the background;
 * the result callback then hands that list to the adapter and redraws every row.
 */
package cn.garbevel.lanvabex.album.fragments;

import java.util.List;

final class AlbumRefreshTask extends kotlinx.coroutines.scheduling.IoTask {
    final AlbumFragment fragment;
    final List list;

    AlbumRefreshTask(AlbumFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final Object doInBackground() {
        AlbumFragment.addAlbums(this.fragment, this.list);
        AlbumFragment.refreshAlbumList(this.fragment);
        return Boolean.TRUE;
    }

    @Override
    public final void onResult(Object obj) {
        this.fragment.adapter.setItems(this.fragment.albumList);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
