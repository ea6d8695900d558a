package cn.garbevel.lanvabex.album.ui.fragments;

import cn.garbevel.common.base.ResultConsumer;

/**
 * Redraws the AlbumMaterialFragment's list once the picker has taken or refused a pick, so its
 * selection marks follow.
 */
final class AlbumMaterialCallback implements ResultConsumer<Boolean> {
    private final AlbumMaterialFragment fragment;

    AlbumMaterialCallback(AlbumMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean refused) {
        fragment.adapter.notifyDataSetChanged();
    }
}
