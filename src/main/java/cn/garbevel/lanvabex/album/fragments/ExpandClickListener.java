/*
 * Forwards a debounced click on the expand button to the bottom fragment's
 * clickProcessSelectExpand handler.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The binding creates one instance per bound view; the fragment reference lives as long as that
 * listener does.
 */
final class ExpandClickListener extends DebouncingOnClickListener {
    final MusicSelectBottomFragment fragment;

    ExpandClickListener(MusicSelectBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.clickProcessSelectExpand();
    }
}
