/*
 * Feeds a two-tab view pager. Position 0 builds a NativeFileFragment with the "fileType" and
 * "from" arguments, and position 1 builds a CloudMaterialFragment. The from string decides,
 * through VideoRouter.isVideoFrom, whether the local tab lists videos or all files.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ui.fragments.CloudMaterialFragment;
import cn.garbevel.lanvabex.album.ui.fragments.NativeFileFragment;

/**
 * The picker copy's MaterialPagerAdapter (the primary copy's is FileSourcePagerAdapter): the phone
 * album, then the uploaded materials. The video flow's album lists videos only.
 */
public final class MaterialPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles;
    private final String from;

    public MaterialPagerAdapter(@NonNull FragmentManager fragmentManager, String from) {
        // With this behaviour only the visible fragment reaches RESUMED, and the others stop at
        // STARTED; as a state adapter, it saves pages that leave the screen and builds them again
        // through getItem.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The first title comes from resources, while the second is a fixed string; the array's
        // length sets the tab count.
        this.titles = new String[]{BaseApplication.getInstance().getResources().getString(R.string.photo_album), "已上传"};
        this.from = from;
    }

    @Override
    public int getCount() {
        // Always 2, so getItem is only asked for positions 0 and 1.
        return titles.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            Fragment fragment = new NativeFileFragment();
            Bundle bundle = new Bundle();
            // A from for which isVideoFrom is true gives "video"; any other from, null included,
            // gives "all".
            bundle.putString("fileType", VideoRouter.isVideoFrom(from) ? "video" : "all");
            bundle.putString("from", from);
            fragment.setArguments(bundle);
            return fragment;
        }
        // The cloud tab gets no arguments, so it does not see from.
        return new CloudMaterialFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
