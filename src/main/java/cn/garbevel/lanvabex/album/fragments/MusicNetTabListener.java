/*
 * XTabLayout listener that, when a tab is selected, stores the tab's text as the fragment's
 * selectedTagName and reports it through reportTagClick; unselect and reselect do nothing.
 */
package cn.garbevel.lanvabex.album.fragments;

import com.androidkun.xtablayout.XTabLayout;

/**
 * 选中标签时记录标签名并上报。
 */
final class MusicNetTabListener implements XTabLayout.OnTabSelectedListener {
    final MusicNetContainerFragment fragment;

    MusicNetTabListener(MusicNetContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        String tagName = tab.getText().toString();
        // Stored before reporting, and the stored field is what reportTagClick receives.
        fragment.selectedTagName = tagName;
        MusicNetContainerFragment.reportTagClick(fragment, fragment.selectedTagName);
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {
    }
}
