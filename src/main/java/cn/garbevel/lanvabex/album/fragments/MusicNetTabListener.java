package cn.garbevel.lanvabex.album.fragments;

import com.androidkun.xtablayout.XTabLayout;

/**
 * 选中标签时记录标签名并上报。
 */
final class MusicNetTabListener implements XTabLayout.b {
    final MusicNetContainerFragment fragment;

    MusicNetTabListener(MusicNetContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void D(XTabLayout.e_2 tab) {
        // The tab text is stored first, so reportTagClick gets the same name now held in
        // selectedTagName.
        String tagName = tab.i().toString();
        fragment.selectedTagName = tagName;
        MusicNetContainerFragment.reportTagClick(fragment, fragment.selectedTagName);
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }
}
