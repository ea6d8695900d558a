/*
 * Forwards a debounced click on the lyric row to the bottom fragment's clickProcessCheckLyric
 * handler.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The binding attaches this listener and removes it again in unbind.
 */
final class LyricClickListener extends DebouncingOnClickListener {
    final MusicSelectBottomFragment fragment;

    LyricClickListener(MusicSelectBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.clickProcessCheckLyric();
    }
}
