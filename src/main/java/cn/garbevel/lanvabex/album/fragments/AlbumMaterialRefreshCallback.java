/*
 * Consumes a Boolean result by redrawing every row of the fragment's adapter; true and false act
 * the same.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.ResultConsumer;

final class AlbumMaterialRefreshCallback implements ResultConsumer<Boolean> {
    final AlbumMaterialFragment fragment;

    AlbumMaterialRefreshCallback(AlbumMaterialFragment albumMaterialFragment) {
        this.fragment = albumMaterialFragment;
    }

    @Override // cn.garbevel.common.base.ResultConsumer
    public final void accept(Boolean bool) {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
