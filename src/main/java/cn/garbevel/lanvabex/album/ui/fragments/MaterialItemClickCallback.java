package cn.garbevel.lanvabex.album.ui.fragments;

import cn.garbevel.common.base.ResultConsumer;

/**
 * Written from its caller (the class was missing): redraws the MaterialFragment's list once the picker has
 * taken or refused a pick, so its selection marks follow.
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
