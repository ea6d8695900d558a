package cn.garbevel.lanvabex.album.ui.fragments;

import androidx.lifecycle.Observer;

/**
 * "reset_photo_status" carries the page's multi-select mode (as the primary copy's album page takes
 * it), and the cells are drawn again.
 */
final class ResetPhotoStatusObserver implements Observer<Boolean> {
    private final AlbumMaterialFragment fragment;

    ResetPhotoStatusObserver(AlbumMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean multiSelect) {
        fragment.setMultiSelectMode(multiSelect);
        fragment.adapter.notifyDataSetChanged();
    }
}
