/*
 * Supplies a two-page pager whose tab titles are read from string resources when the adapter is
 * built. Every page is a new CoverEditor, and with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
 * visible page reaches the resumed state.
 */
package app.cover.pager;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.common.base.BaseApplication;
import cn.lanvabex.lib.cover.R;

import cover.CoverEditor;

public class CoverPagerAdapter extends FragmentStatePagerAdapter {
   private String[] titles;

   @SuppressLint("WrongConstant")
    public CoverPagerAdapter(@NonNull FragmentManager fm) {
      super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      titles = new String[]{
        BaseApplication.getInstance().getResources().getString(R.string.cover_str_video_frame),
        BaseApplication.getInstance().getResources().getString(R.string.cover_str_local_picture)
      };
    }

    @Override public int getCount() {
        // Must match the length of titles, because getPageTitle indexes it directly; position 2 or
        // more would throw.
        return 2;
    }

    @NonNull @Override public Fragment getItem(int i) {
      // The position is ignored, so both pages get the same fragment type.
      return new CoverEditor();
    }

    @Nullable @Override public CharSequence getPageTitle(int position) {
      return titles[position];
    }
}
