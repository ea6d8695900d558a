/*
 * Supplies the tab pages: page 0 is a FollowFragment for the "/v1/favor/user_trends" feed and
 * every other page is a new DiscoverSecondFragment. Tab count and titles come from the array.
 */
package app.discover;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.lanvabex.discover.fragments.DiscoverSecondFragment;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;

public final class TitledPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;

    @SuppressLint("WrongConstant")
    public TitledPagerAdapter(@NonNull FragmentManager fragmentManager, String[] strArr) {
        // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode; the lint
        // suppression covers passing it as a raw int.
        super(fragmentManager, 1);
        this.titles = strArr;
    }

    @Override
    public final int getCount() {
        // The array length alone sets the page count: three titles give pages 0, 1 and 2, and the
        // last two are both DiscoverSecondFragment.
        return this.titles.length;
    }

    @Override
    @NonNull
    public final Fragment getItem(int i) {
        if (i == 0) {
            return FollowFragment.newInstance(0L, "/v1/favor/user_trends");
        }
        return new DiscoverSecondFragment();
    }

    @Override
    @Nullable
    public final CharSequence getPageTitle(int i) {
        return this.titles[i];
    }
}
