/*
 * Reacts to DiscoverSecondFragment's pager. On each page selection it records the selected topic's
 * name as the current home tab for analytics, then tells the fragment to post its current topic;
 * scroll events are ignored.
 */
package cn.garbevel.lanvabex.discover.fragments;

import androidx.viewpager.widget.ViewPager;

import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;

import analytics.Analytics;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final DiscoverSecondFragment fragment;

    TabPageChangeListener(DiscoverSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        TopicsInfoBean.DataBean.ListBean listBean = fragment.topicPagerAdapter.getTopics().get(position);
        Analytics.putValue("home_current_tab", listBean.getName());
        fragment.postCurrentTopic();
    }
}
