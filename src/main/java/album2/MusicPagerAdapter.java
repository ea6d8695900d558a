/*
 * Backs a three-tab music pager with MusicCollectFragment, MusicNetContainerFragment and
 * MusicNativeFragment pages. The fixed titles array gives both the page titles and, through its
 * length, the page count.
 */
package album2;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.lanvabex.album.fragments.MusicCollectFragment;
import cn.garbevel.lanvabex.album.fragments.MusicNativeFragment;
import cn.garbevel.lanvabex.album.fragments.MusicNetContainerFragment;

public final class MusicPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;

    @SuppressLint({"WrongConstant"})
    public MusicPagerAdapter(FragmentManager fragmentManager) {
        // Mode 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen reaches the
        // resumed state.
        super(fragmentManager, 1);
        this.titles = new String[]{"我的收藏", "发现音乐", "上传音乐"};
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.titles.length;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int i) {
        // Indexes 0 and 1 map to their own tabs; every other index, including 2, falls through to
        // MusicNativeFragment.
        return i == 0 ? new MusicCollectFragment() : i == 1 ? new MusicNetContainerFragment() : new MusicNativeFragment();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    @Nullable
    public CharSequence getPageTitle(int i) {
        return this.titles[i];
    }
}
