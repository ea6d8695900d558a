/*
 * Click listener for an album row that ignores which view was clicked and hands the album holder
 * and row view holder it was built with to AlbumViewHolder.dismissNpsFeedback.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

public final class AlbumHolderClickListener implements View.OnClickListener {
    public final AlbumViewHolder albumHolder;
    public final AlbumViewHolder.ViewHolder viewHolder;

    public AlbumHolderClickListener(final AlbumViewHolder albumHolder, final AlbumViewHolder.ViewHolder viewHolder) {
        this.albumHolder = albumHolder;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        AlbumViewHolder.dismissNpsFeedback(this.albumHolder, this.viewHolder);
    }
}
