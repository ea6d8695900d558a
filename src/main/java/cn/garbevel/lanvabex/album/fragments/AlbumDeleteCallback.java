/*
 * Handles the reply to an album delete request. On success it closes the progress toast and hands
 * the item and its stored position to the fragment's removeAlbumItem. It then posts two bus events
 * and calls onAlbumDeleted. On error it closes the toast and shows the message.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

final class AlbumDeleteCallback implements RequestListener2 {
    final AlbumFragment fragment;
    final AlbumBean.DataBean.ListBean albumItem;
    final int position;

    AlbumDeleteCallback(AlbumFragment albumFragment, AlbumBean.DataBean.ListBean albumBean, int i) {
        this.fragment = albumFragment;
        this.albumItem = albumBean;
        this.position = i;
    }

    @Override // cn.garbevel.common.base.RequestListener2
    public final void onSuccess(Object obj) {
        BaseResultBean baseResultBean = (BaseResultBean) obj;
        ToastProgressDialog.dismissInstance();
        AlbumFragment.removeAlbumItem(this.fragment, this.albumItem, this.position);
        // album_delete carries whether the removed item's getS() is above zero; delete_album
        // carries its album id.
        LiveEventBus.get("album_delete").post(Boolean.valueOf(this.albumItem.getS() > 0));
        LiveEventBus.get("delete_album").post(this.albumItem.getAlbum_id());
        AlbumFragment.onAlbumDeleted(this.fragment, this.albumItem);
    }

    @Override // cn.garbevel.common.base.RequestListener2
    public final void onError(String str) {
        ToastProgressDialog.dismissInstance();
        ToastUtils2.showShortToast(str);
    }
}
