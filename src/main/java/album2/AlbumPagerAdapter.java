/*
 * Fragment pager with one page per title. The title array fixes the page count and the labels,
 * while the page index alone picks the fragment: page 0 is a RecycleAlbumFragment and every later
 * page is a RecyclePhotoFragment.
 */
package album2;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.lanvabex.album.fragments.RecycleAlbumFragment;
import cn.garbevel.lanvabex.album.fragments.RecyclePhotoFragment;

public final class AlbumPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    @SuppressLint("WrongConstant")
    public AlbumPagerAdapter(@NonNull FragmentManager fm, String[] titles) {
        // Flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment
        // reaches the resumed state; passing it as a raw int is why the lint check is suppressed.
        super(fm, 1);
        this.titles = titles;
    }

    public final int getCount() {
        return this.titles.length;
    }

    @NonNull
    public final Fragment getItem(int position) {
        if (position == 0) {
            return new RecycleAlbumFragment();
        } else {
            return new RecyclePhotoFragment();
        }
    }

    @Nullable
    public final CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
