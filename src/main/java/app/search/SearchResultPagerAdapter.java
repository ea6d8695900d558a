/*
 * Feeds the search result ViewPager. The titles array sets both the page count and each tab's
 * label. Position 0 yields an album result fragment and every other position a user result
 * fragment, each created fresh with an empty argument Bundle.
 */
package app.search;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.lanvabex.search.fragment.AlbumSearchResultFragment;
import cn.garbevel.lanvabex.search.fragment.UserSearchResultFragment;

public final class SearchResultPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;

    @SuppressLint({"WrongConstant"})
    public SearchResultPagerAdapter(@NonNull FragmentManager fragmentManager, String[] titles) {
        // The literal 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
        // only the visible page is resumed; passing a raw int is why WrongConstant is suppressed.
        super(fragmentManager, 1);
        this.titles = titles;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return this.titles.length;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    @NonNull
    public final Fragment getItem(int position) {
        // Any position other than 0 falls through to the user fragment, so a titles array longer
        // than two would produce several user tabs.
        if (position == 0) {
            Fragment albumSearchResultFragment = new AlbumSearchResultFragment();
            Bundle bundle = new Bundle();
            albumSearchResultFragment.setArguments(bundle);
            return albumSearchResultFragment;
        }
        Fragment userSearchResultFragment = new UserSearchResultFragment();
        Bundle bundle2 = new Bundle();
        userSearchResultFragment.setArguments(bundle2);
        return userSearchResultFragment;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    @Nullable
    public final CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
