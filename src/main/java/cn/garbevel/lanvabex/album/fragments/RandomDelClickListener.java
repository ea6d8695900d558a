/*
 * Forwards a debounced click on the delete icon to the bottom fragment's clickProcessRandomDel
 * handler.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The binding creates one instance and removes it again in unbind.
 */
final class RandomDelClickListener extends DebouncingOnClickListener {
    final MusicSelectBottomFragment fragment;

    RandomDelClickListener(MusicSelectBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.clickProcessRandomDel();
    }
}
