/*
 * Ignores the result it receives and only calls notifyDataSetChanged on MaterialFragment's
 * adapter, so the list redraws from its current items.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.ResultConsumer;

/**
 * 收到结果后刷新 MaterialFragment 的列表。
 */
final class MaterialRefreshCallback implements ResultConsumer {
    final MaterialFragment fragment;

    MaterialRefreshCallback(MaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object result) {
        fragment.adapter.notifyDataSetChanged();
    }
}
