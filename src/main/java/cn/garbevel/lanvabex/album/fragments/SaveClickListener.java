package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards debounced save taps, so rapid repeat taps do not each reach onSaveClick.
 */
class SaveClickListener
        extends DebouncingClickListener {
    final ProductSubtitleFragment fragment;

    SaveClickListener(ProductSubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSaveClick(view);
    }
}
