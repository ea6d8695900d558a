/*
 * Turns a long press on a collected-album row into a call to the static
 * AlbumCollectViewHolder.showDeleteDialog. The call receives the host, the album entry and the row
 * holder captured at construction. The press is then reported as consumed.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;

import cn.garbevel.lanvabex.me.bean.CollectAlbumBean;

public final class AlbumCollectLongClickListener implements View.OnLongClickListener {
    public final AlbumCollectViewHolder host;
    public final CollectAlbumBean.DataBean.CollectAlbumListBean item;
    public final AlbumCollectViewHolder.ViewHolder holder;

    public AlbumCollectLongClickListener(AlbumCollectViewHolder albumCollectViewHolder, CollectAlbumBean.DataBean.CollectAlbumListBean collectAlbumListBean, AlbumCollectViewHolder.ViewHolder viewHolder) {
        host = albumCollectViewHolder;
        this.item = collectAlbumListBean;
        this.holder = viewHolder;
    }

    @Override
    public final boolean  onLongClick(View view) {
        AlbumCollectViewHolder.ViewHolder viewHolder=holder;
        // The item passed on is the one captured when this listener was built, not whatever the
        // holder shows now.
        AlbumCollectViewHolder.showDeleteDialog(host,item,viewHolder);
        // Returns true, so the framework treats the long press as consumed.
        return true;
    }
}
