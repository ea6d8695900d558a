/*
 * Pages over a list of topics, one fragment per topic. A topic named "nice" gives a NiceFragment
 * with no arguments, "region" gives a RegionRecommendFragment, and any other name gives a
 * RecommendFragment; the last two receive the topic as the "recommendInfo" parcelable. setTopics
 * swaps in a new list and notifies, and getItemPosition makes the pager rebuild its pages
 * afterwards.
 */
package app.discover;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;
import cn.garbevel.lanvabex.discover.fragments.NiceFragment;
import cn.garbevel.lanvabex.discover.fragments.RecommendFragment;
import cn.garbevel.lanvabex.discover.fragments.RegionRecommendFragment;

import java.util.ArrayList;
import java.util.List;

public final class TopicPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty, so the pager shows no pages until setTopics is called; getTopics returns this
     * live list, not a copy.
     */
    private List<TopicsInfoBean.DataBean.ListBean> topics = new ArrayList<>();

    @SuppressLint("WrongConstant")
    public TopicPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, 1);
    }

    public final List<TopicsInfoBean.DataBean.ListBean> getTopics() {
        return this.topics;
    }

    @Override
    public final int getCount() {
        return this.topics.size();
    }

    @Override
    @NonNull
    public final Fragment getItem(int i) {
        Fragment fragment;
        Bundle bundle;
        TopicsInfoBean.DataBean.ListBean listBean = this.topics.get(i);
        // A null name throws NullPointerException at hashCode.
        String name = listBean.getName();
        char c = '\uffff';
        int hashCode = name.hashCode();
        // The hash test only narrows the choice and equals confirms it, so a different name with
        // the same hash still gets the default RecommendFragment.
        if (hashCode != -934795532) {
            if (hashCode == 3381085 && name.equals("nice")) {
                c = 0;
            }
        } else if (name.equals("region")) {
            c = 1;
        }
        if (c != 0) {
            if (c != 1) {
                fragment = new RecommendFragment();
                bundle = new Bundle();
                bundle.putParcelable("recommendInfo", listBean);
                fragment.setArguments(bundle);
            } else {
                fragment = new RegionRecommendFragment();
                bundle = new Bundle();
                bundle.putParcelable("recommendInfo", listBean);
                fragment.setArguments(bundle);
            }
        } else {
            fragment = new NiceFragment();
        }
        return fragment;
    }

    // POSITION_NONE: pages are recreated whenever the data set changes
    @Override
    public final int getItemPosition(@NonNull Object obj) {
        return -2;
    }

    @Override
    @Nullable
    public final CharSequence getPageTitle(int i) {
        return this.topics.get(i).getTitle();
    }

    public final void setTopics(List<TopicsInfoBean.DataBean.ListBean> list) {
        // The list is stored as given, not copied. Later changes by the caller are seen by
        // getCount, but the pager learns of them only on another notifyDataSetChanged.
        this.topics = list;
        notifyDataSetChanged();
    }
}
