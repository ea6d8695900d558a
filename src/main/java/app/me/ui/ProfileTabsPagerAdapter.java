/*
 * Builds the pages of a profile pager for a given user id: index 0 is the profile fragment, index
 * 1 is trends with more than two titles and follow otherwise, and any later index is follow. The
 * titles set only the page count and tab labels.
 */
package app.me.ui;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import launcher.ActivityLauncher;
import app.trends.TrendsFragmentFactory;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;

public final class ProfileTabsPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private long userId;

    @SuppressLint({"WrongConstant"})
    public ProfileTabsPagerAdapter(@NonNull FragmentManager fragmentManager, String[] titles, long userId) {
        super(fragmentManager, 1);
        this.titles = titles;
        this.userId = userId;
    }

    @Override
    public final int getCount() {
        return this.titles.length;
    }

    @Override
    @Nullable
    public final CharSequence getPageTitle(int i) {
        return this.titles[i];
    }

    @Override
    @NonNull
    public final Fragment getItem(int i) {
        boolean hasExtraTab = true;
        if (i == 0) {
            return ActivityLauncher.createProfileFragment(this.userId);
        }
        if (i == 1) {
            // Titles {a, b} give the follow page at index 1; three titles give trends there and
            // follow at index 2.
            if (this.titles.length <= 2) {
                hasExtraTab = false;
            }
            if (hasExtraTab) {
                return TrendsFragmentFactory.createFragment(this.userId, "/v1/account/profile");
            }
            return FollowFragment.newInstance(this.userId, "/v1/account/profile");
        }
        return FollowFragment.newInstance(this.userId, "/v1/account/profile");
    }

    @Override
    public final Parcelable saveState() {
        // With null, the ViewPager's saved state carries no fragment states, so restored pages are
        // built anew through getItem.
        return null;
    }
}
