package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Like the delete callback, it removes the row of the captured album. It also announces that an
 * album was produced.
 */
final class RecycleAlbumProduceCallback implements RequestListener2 {
    final int position;
    final RecycleAlbumFragment fragment;
    private final Object item;

    RecycleAlbumProduceCallback(RecycleAlbumFragment recycleAlbumFragment, int i) {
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
        // Posted even when the list was empty and no row was removed.
        LiveEventBus.get("album_produce_complete").post(true);
    }

    @Override
    public final void onError(String str) {
        ToastUtils2.showShortToast("操作失败，请稍后再试！");
        ToastProgressDialog.dismissInstance();
    }
}
