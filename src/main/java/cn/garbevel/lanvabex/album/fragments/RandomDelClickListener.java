package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

/**
 * Forwards a click on the delete icon to clickProcessRandomDel, holding the fragment.
 */
final class RandomDelClickListener extends g.b {
    final MusicSelectBottomFragment fragment;

    RandomDelClickListener(MusicSelectBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(View view) {
        fragment.clickProcessRandomDel();
    }
}
