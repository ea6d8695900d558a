/*
 * Click listener that holds an album binder, one album list item and that item's view holder. On
 * click it passes all three to the static AlbumViewHolder.removeAlbumItem.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumViewHolder binder;
    public final AlbumBean.DataBean.ListBean item;
    public final AlbumViewHolder.ViewHolder holder;

    /**
     * All three fields are final, so the listener always acts on the item and holder it was
     * created with.
     */
    public AlbumItemClickListener(AlbumViewHolder binder, AlbumBean.DataBean.ListBean item, AlbumViewHolder.ViewHolder holder) {
        this.binder = binder;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AlbumViewHolder.removeAlbumItem(this.binder, this.item, this.holder);
    }
}
