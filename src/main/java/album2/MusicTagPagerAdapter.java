/*
 * Builds one MusicNetFragment page per music tag. Each page gets the tag's id as its "tag_id"
 * argument, and the tag's name is the page title. The list starts empty, so the pager shows no
 * pages until setData supplies tags.
 */
package album2;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.lanvabex.album.bean.MusicContainerTagBean;
import cn.garbevel.lanvabex.album.fragments.MusicNetFragment;

import java.util.ArrayList;
import java.util.List;

public final class MusicTagPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * setData stores the caller's list itself rather than a copy; a null list would make getCount
     * throw.
     */
    private List<MusicContainerTagBean> tags;

    @SuppressLint({"WrongConstant"})
    public MusicTagPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, 1);
        this.tags = new ArrayList();
    }

    public void setData(List<MusicContainerTagBean> list) {
        this.tags = list;
        // Every page is reported as changed, so pages already built are recreated with the new
        // tag id.
        notifyDataSetChanged();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.tags.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every object means each data change destroys and rebuilds
        // all live pages, even ones whose tag did not change.
        return POSITION_NONE;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    @NonNull
    public Fragment getItem(int i) {
        // The pager calls this only with positions below getCount, so the index is always inside
        // the current tag list.
        MusicContainerTagBean musicContainerTagBean = this.tags.get(i);
        Fragment fragment = new MusicNetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag_id", musicContainerTagBean.getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    @Nullable
    public CharSequence getPageTitle(int i) {
        return this.tags.get(i).getName();
    }
}
