/*
 * Builds the pages of a profile pager for the UserSession mid, choosing each fragment from its
 * position and the number of titles. With more than three titles the pages are main, trends,
 * follow, then favourites for every later index. With three or fewer, index 1 is follow and index
 * 2 favourites. updateTabs swaps the titles and can make the pager recreate all pages.
 */
package app.me.ui;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.account.UserSession;
import launcher.ActivityLauncher;
import app.trends.TrendsFragmentFactory;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;
import cn.garbevel.lanvabex.me.fragments.MeFavorFragment;

public final class ProfilePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Read by getItemPosition: true makes every existing page count as removed on the next
     * notifyDataSetChanged.
     */
    private boolean needsRefresh;
    private String[] titles;

    @SuppressLint({"WrongConstant"})
    public ProfilePagerAdapter(@NonNull FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager, 1);
        this.titles = titles;
    }

    public final void updateTabs(boolean needsRefresh, String[] titles) {
        // Both fields are set before notifyDataSetChanged because the pager calls getCount and
        // getItemPosition during it.
        this.titles = titles;
        this.needsRefresh = needsRefresh;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.titles.length;
    }

    @Override
    public final Fragment getItem(int i) {
        Fragment fragment;
        boolean hasExtraTab = true;
        if (i == 0) {
            return ActivityLauncher.createMainFragment();
        }
        if (i == 1) {
            // Titles {a, b, c} give the follow page here; four titles give the trends page.
            if (this.titles.length <= 3) {
                hasExtraTab = false;
            }
            if (hasExtraTab) {
                return TrendsFragmentFactory.createFragment(UserSession.getMid(), "/v1/album/user_trends");
            }
            return FollowFragment.newInstance(UserSession.getMid(), "/v1/album/user_trends");
        } else if (i != 2) {
            return new MeFavorFragment();
        } else {
            if (this.titles.length <= 3) {
                hasExtraTab = false;
            }
            if (hasExtraTab) {
                fragment = FollowFragment.newInstance(UserSession.getMid(), "/v1/album/user_trends");
            } else {
                fragment = new MeFavorFragment();
            }
            return fragment;
        }
    }

    @Override
    public final int getItemPosition(@NonNull Object obj) {
        if (!this.needsRefresh) {
            // -1 is POSITION_UNCHANGED and -2 is POSITION_NONE, which makes the pager drop the
            // page and call getItem again.
            return -1;
        }
        return -2;
    }

    @Override
    @Nullable
    public final CharSequence getPageTitle(int i) {
        return this.titles[i];
    }
}
