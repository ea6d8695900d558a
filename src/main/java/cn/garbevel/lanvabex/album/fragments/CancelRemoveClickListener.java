/*
 * Forwards a click on the cancel-remove view to the fragment's onCancelRemoveClick, through
 * ButterKnife's debouncing click listener base class.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelRemoveClickListener extends DebouncingOnClickListener {
    final MusicCollectFragment fragment;

    CancelRemoveClickListener(MusicCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onCancelRemoveClick();
    }
}
