package cn.garbevel.lanvabex.album.ui.fragments;

import cn.garbevel.common.base.ResultConsumer;

/**
 * Redraws the MaterialFragment's list once the picker has taken or refused a pick, so its selection
 * marks follow.
 */
final class MaterialItemClickCallback implements ResultConsumer<Boolean> {
    private final MaterialFragment fragment;

    MaterialItemClickCallback(MaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean refused) {
        fragment.adapter.notifyDataSetChanged();
    }
}
