/*
 * Asks MusicNetContainerFragment's presenter to fetch tags again only when the observed Boolean is
 * true, a presenter exists and tagListBean is null or has no data.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.lifecycle.Observer;

/**
 * 标签列表为空且网络恢复（收到 true）时，让 presenter 重新拉取标签。
 */
final class MusicNetEmptyObserver implements Observer {
    final MusicNetContainerFragment fragment;

    MusicNetEmptyObserver(MusicNetContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object empty) {
        Boolean isEmpty = (Boolean) empty;
        boolean shouldShowEmpty = (fragment.tagListBean == null || fragment.tagListBean.getData().size() <= 0);
        if (shouldShowEmpty && fragment.presenter != null && isEmpty) {
            fragment.presenter.fetchTags();
        }
    }
}
