package cn.garbevel.lanvabex.album.ui.fragments;

import cn.garbevel.common.base.ResultConsumer;

/**
 * Redraws the phone album grid once the picker has taken or refused a pick, so its selection
 * numbers follow.
 */
final class NativeItemClickCallback implements ResultConsumer<Boolean> {
    private final NativeFileFragment fragment;

    NativeItemClickCallback(NativeFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean refused) {
        fragment.adapter.notifyDataSetChanged();
    }
}
