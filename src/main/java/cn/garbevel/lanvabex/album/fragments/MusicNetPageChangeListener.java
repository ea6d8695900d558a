/*
 * ViewPager listener for MusicNetContainerFragment that reacts only to page selection: it calls
 * onShow on the host activity when that activity implements MusicSelectListener.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.viewpager.widget.ViewPager;

import editor.view.MusicSelectListener;

/**
 * 翻页时通知实现了 MusicSelectListener 的宿主 Activity。
 */
final class MusicNetPageChangeListener implements ViewPager.OnPageChangeListener {
    final MusicNetContainerFragment fragment;

    MusicNetPageChangeListener(MusicNetContainerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll state and scroll offset are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any other activity, or none, leaves selection with no effect.
        if (fragment.getActivity() instanceof MusicSelectListener) {
            ((MusicSelectListener) fragment.getActivity()).onShow();
        }
    }
}
