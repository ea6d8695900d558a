/*
 * Forwards each click to CloudAlbumMaterialBlankViewHolder.onBlankNextClick with the holder, album
 * bean and row view holder captured at bind time.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.bean.CloudMaterialAlbumBean;

public final class CloudBlankClickListener implements View.OnClickListener {
    public final CloudAlbumMaterialBlankViewHolder holder;
    public final CloudMaterialAlbumBean album;
    public final CloudAlbumMaterialBlankViewHolder.ViewHolder viewHolder;

    public CloudBlankClickListener(final CloudAlbumMaterialBlankViewHolder holder, final CloudMaterialAlbumBean album, final CloudAlbumMaterialBlankViewHolder.ViewHolder viewHolder) {
        this.holder = holder;
        this.album = album;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        // The album reference is the one captured at construction, so a rebound row needs a new
        // listener to pass its new album.
        CloudAlbumMaterialBlankViewHolder.onBlankNextClick(this.holder, this.album, this.viewHolder);
    }
}
