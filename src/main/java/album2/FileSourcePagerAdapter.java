/*
 * Builds a two-page pager. Page 0 is a NativeFileFragment given "fileType" set to "all" and the
 * caller's source string as "from". Page 1 is a CloudMaterialFragment. Both titles are fixed in an
 * array built once in the constructor, and the first of them comes from the app's string
 * resources.
 */
package album2;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.fragments.CloudMaterialFragment;
import cn.garbevel.lanvabex.album.fragments.NativeFileFragment;

public final class FileSourcePagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private String from;

    @SuppressLint({"WrongConstant"})
    public FileSourcePagerAdapter(@NonNull FragmentManager fragmentManager, String str) {
        // Mode 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // page on screen reaches the resumed state.
        super(fragmentManager, 1);
        this.titles = new String[]{BaseApplication.getInstance().getResources().getString(R.string.photo_album), "已上传"};
        this.from = str;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        // Kept at two to match the titles array; a larger count would make getPageTitle index past
        // its end.
        return 2;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    @NonNull
    public Fragment getItem(int i) {
        if (i == 0) {
            Fragment fragment = new NativeFileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("fileType", "all");
            bundle.putString("from", this.from);
            fragment.setArguments(bundle);
            return fragment;
        }
        // Every index other than 0 gives the cloud page, which gets no arguments.
        return new CloudMaterialFragment();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    @Nullable
    public CharSequence getPageTitle(int i) {
        return this.titles[i];
    }
}
