/*
 * Click handler for the root row of an album search result. It captures the binder, the bound
 * album and its row holder when the row is bound, and passes all three to
 * AlbumSearchResultViewHolder.handleItemClick on a tap.
 */
package cn.garbevel.lanvabex.search.adapter;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class AlbumClickListener implements View.OnClickListener {
    public final AlbumSearchResultViewHolder holder;
    public final PlayDetailBean.PlayerDetail playerDetail;
    public final AlbumSearchResultViewHolder.ViewHolder viewHolder;

    public AlbumClickListener(AlbumSearchResultViewHolder albumSearchResultViewHolder, PlayDetailBean.PlayerDetail playerDetail, AlbumSearchResultViewHolder.ViewHolder viewHolder) {
        this.holder = albumSearchResultViewHolder;
        this.playerDetail = playerDetail;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The album is fixed when the listener is built, so a recycled row reports the right album
        // only because onBindViewHolder attaches a fresh listener each time.
        AlbumSearchResultViewHolder.handleItemClick(this.holder, this.playerDetail, this.viewHolder);
    }
}
