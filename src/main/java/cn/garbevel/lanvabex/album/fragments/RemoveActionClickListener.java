package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the delete button; it opens the confirm dialog.
 */
final class RemoveActionClickListener extends DebouncingOnClickListener {
    final MusicCollectFragment fragment;

    RemoveActionClickListener(MusicCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onRemoveActionClick();
    }
}
