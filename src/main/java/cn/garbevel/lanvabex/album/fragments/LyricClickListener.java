package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

/**
 * Forwards a click on the lyric area to clickProcessCheckLyric, holding the fragment.
 */
final class LyricClickListener extends g.b {
    final MusicSelectBottomFragment fragment;

    LyricClickListener(MusicSelectBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(View view) {
        fragment.clickProcessCheckLyric();
    }
}
