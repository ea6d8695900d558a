/*
 * Sends a tap on a favourites row to the static MeFavorViewHolder.onFavorClick. It passes the
 * host, the play-detail item and the row holder fixed at construction.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class MeFavorCollectClickListener implements View.OnClickListener {
    public final MeFavorViewHolder host;
    public final PlayDetailBean.PlayerDetail item;
    public final MeFavorViewHolder.ViewHolder holder;

    public MeFavorCollectClickListener(MeFavorViewHolder meFavorViewHolder, PlayDetailBean.PlayerDetail playerDetail, MeFavorViewHolder.ViewHolder viewHolder) {
        host = meFavorViewHolder;
        this.item = playerDetail;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Rebinding a recycled holder to another item needs a fresh listener, because the captured
        // item never changes.
        MeFavorViewHolder.ViewHolder viewHolder=holder;
        MeFavorViewHolder.onFavorClick(host, item, viewHolder);
    }
}
