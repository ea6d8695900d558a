package cn.garbevel.lanvabex.album.ui.fragments;

import androidx.lifecycle.Observer;

/**
 * On "reset_photo_status" the MaterialFragment's cells are drawn again so their selection marks
 * show the current picks.
 */
final class ResetStatusObserver implements Observer<Boolean> {
    private final MaterialFragment fragment;

    ResetStatusObserver(MaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean reset) {
        fragment.adapter.notifyDataSetChanged();
    }
}
