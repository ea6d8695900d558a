/*
 * Forwards a debounced click on the fold button to the bottom fragment's clickProcessSelectFold
 * handler.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The binding attaches this listener and removes it again in unbind.
 */
final class FoldClickListener extends DebouncingOnClickListener {
    final MusicSelectBottomFragment fragment;

    FoldClickListener(MusicSelectBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.clickProcessSelectFold();
    }
}
