package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

/**
 * Written from its caller (the class was missing): a tap on the liked-albums guide closes it.
 */
final class FavorGuideListener implements View.OnClickListener {
    final MeFragment fragment;

    FavorGuideListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment.hideGuide(fragment);
    }
}
