/*
 * Reports the name of the tag tapped in the popup list, moves the ViewPager to that position and
 * dismisses allTagsPopup.
 */
package cn.garbevel.lanvabex.album.fragments;

import album2.TagListAdapter;
import cn.garbevel.lanvabex.album.bean.MusicContainerTagBean;

/**
 * 在标签弹窗中选中标签：上报、切换页面并关闭弹窗。
 */
final class MusicTagSelectListener implements TagListAdapter.OnTagClickListener {
    final MusicNetContainerFragment fragment;

    MusicTagSelectListener(MusicNetContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(int position) {
        MusicNetContainerFragment.reportTagClick(fragment, ((MusicContainerTagBean) fragment.tagListBean.getData().get(position)).getName());
        // The position indexes both tagListBean's data and the pager's pages, so the two must
        // share one order.
        fragment.viewPager.setCurrentItem(position);
        fragment.allTagsPopup.dismiss();
    }
}
