/*
 * Feeds a view pager one tab, titled from the one-entry titles array, whose page is a new
 * MyAlbumCollectFragment; the tab count follows that array's length.
 */
package app.me.ui;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.lanvabex.me.fragments.MyAlbumCollectFragment;

public final class AlbumPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles = {"影集"};

    @SuppressLint({"WrongConstant"})
    public AlbumPagerAdapter(FragmentManager fragmentManager) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the shown page is resumed.
        super(fragmentManager, 1);
    }

    @Override
    public final int getCount() {
        return this.titles.length;
    }

    @Override
    public final Fragment getItem(int i) {
        return new MyAlbumCollectFragment();
    }

    @Override
    @Nullable
    public final CharSequence getPageTitle(int i) {
        return this.titles[i];
    }
}
