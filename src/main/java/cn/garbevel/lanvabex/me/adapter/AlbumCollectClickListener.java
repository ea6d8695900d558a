/*
 * Forwards a tap on a collected-album row to the static AlbumCollectViewHolder.playAlbum, handing
 * over the host view holder, the album entry and the row holder that were captured when the
 * listener was created.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;

import cn.garbevel.lanvabex.me.bean.CollectAlbumBean;

public final class AlbumCollectClickListener implements View.OnClickListener {
    public final AlbumCollectViewHolder host;
    public final CollectAlbumBean.DataBean.CollectAlbumListBean item;
    public final AlbumCollectViewHolder.ViewHolder holder;

    public AlbumCollectClickListener(AlbumCollectViewHolder albumCollectViewHolder, CollectAlbumBean.DataBean.CollectAlbumListBean collectAlbumListBean, AlbumCollectViewHolder.ViewHolder viewHolder) {
        host = albumCollectViewHolder;
        this.item = collectAlbumListBean;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The three values are fixed at construction, so a recycled row bound to a different album
        // needs a new listener.
        AlbumCollectViewHolder.ViewHolder viewHolder=holder;
        AlbumCollectViewHolder.playAlbum(host, item, viewHolder);
    }
}
