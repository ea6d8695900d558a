package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

/**
 * Forwards a click on the fold button to clickProcessSelectFold, holding the fragment.
 */
final class FoldClickListener extends g.b {
    final MusicSelectBottomFragment fragment;

    FoldClickListener(MusicSelectBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(View view) {
        fragment.clickProcessSelectFold();
    }
}
