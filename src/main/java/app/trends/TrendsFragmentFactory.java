package app.trends;

import androidx.fragment.app.Fragment;

import cn.garbevel.lanvabex.discover.fragments.FollowFragment;

/** The extra profile tab of an anchor: the user's trends list, keyed by the given list path. */
public final class TrendsFragmentFactory {

    private TrendsFragmentFactory() {
    }

    public static Fragment createFragment(long mid, String key) {
        return FollowFragment.newInstance(mid, key);
    }
}
