package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Debounced click on the cancel entry; it leaves edit mode.
 */
final class CancelRemoveClickListener extends DebouncingClickListener {
    final MusicCollectFragment fragment;

    CancelRemoveClickListener(MusicCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onCancelRemoveClick();
    }
}
