/*
 * Handles the reply to deleting an album from the recycle list. The constructor captures the item
 * at the given position, so it must be built while that index is valid. On success the row of the
 * captured item is removed; on error a generic failure toast is shown. Both paths dismiss the
 * progress dialog.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

final class RecycleAlbumDeleteCallback implements RequestListener2 {
    final int position;
    final RecycleAlbumFragment fragment;
    private final Object item;

    RecycleAlbumDeleteCallback(RecycleAlbumFragment recycleAlbumFragment, int i) {
        this.fragment = recycleAlbumFragment;
        this.position = i;
        this.item = recycleAlbumFragment.items.get(i);
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResultBean baseResultBean = (BaseResultBean) obj;
        ToastProgressDialog.dismissInstance();
        // The album is looked up again, as the list may have changed while the request was pending.
        int index = this.fragment.items.indexOf(this.item);
        if (index >= 0) {
            this.fragment.items.remove(index);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(String str) {
        ToastUtils2.showShortToast("操作失败，请稍后再试！");
        ToastProgressDialog.dismissInstance();
    }
}
