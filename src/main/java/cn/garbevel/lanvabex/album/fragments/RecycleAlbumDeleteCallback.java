package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

final class RecycleAlbumDeleteCallback implements RequestListener2 {
    final int position;
    final RecycleAlbumFragment fragment;

    RecycleAlbumDeleteCallback(RecycleAlbumFragment recycleAlbumFragment, int i) {
        this.fragment = recycleAlbumFragment;
        this.position = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResultBean baseResultBean = (BaseResultBean) obj;
        // The progress dialog is dismissed on both success and failure.
        ToastProgressDialog.dismissInstance();
        // This check only covers an empty list. position must still be below the size, or remove
        // throws.
        if (this.fragment.items.size() > 0) {
            this.fragment.items.remove(this.position);
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(String str) {
        ToastUtils2.showShortToast("操作失败，请稍后再试！");
        ToastProgressDialog.dismissInstance();
    }
}
