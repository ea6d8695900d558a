package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

/**
 * Forwards a click on the expand button to clickProcessSelectExpand, holding the fragment.
 */
final class ExpandClickListener extends g.b {
    final MusicSelectBottomFragment fragment;

    ExpandClickListener(MusicSelectBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(View view) {
        fragment.clickProcessSelectExpand();
    }
}
