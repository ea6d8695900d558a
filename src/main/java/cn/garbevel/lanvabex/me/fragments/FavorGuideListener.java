package cn.garbevel.lanvabex.me.fragments;

import search.SearchPageListener;

/**
 * Follows the liked-albums guide; when the user has gone through it, it is closed on the fragment's
 * side too.
 */
final class FavorGuideListener implements SearchPageListener {
    final MeFragment fragment;

    FavorGuideListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSearchPageShown() {
    }

    @Override
    public final void onSearchPageHidden() {
    }

    @Override
    public final void onSearchPageRestored() {
        MeFragment.hideGuide(fragment);
    }
}
