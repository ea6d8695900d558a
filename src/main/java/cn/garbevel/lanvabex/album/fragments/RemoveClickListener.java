package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the remove entry; it enters edit mode.
 */
final class RemoveClickListener extends DebouncingOnClickListener {
    final MusicCollectFragment fragment;

    RemoveClickListener(MusicCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onRemoveClick();
    }
}
