/*
 * Click listener for a recycle album row that passes the binder and row view holder to
 * RecycleAlbumViewBinder.onAlbumClick.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.bean.RecycleAlbumBean;

public final class RecycleAlbumClickListener implements View.OnClickListener {
    public final RecycleAlbumViewBinder binder;
    public final RecycleAlbumViewBinder.ViewHolder viewHolder;

    public RecycleAlbumClickListener(final RecycleAlbumViewBinder binder, final RecycleAlbumBean.DataBean.ListBean listBean, final RecycleAlbumViewBinder.ViewHolder viewHolder) {
        this.binder = binder;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        // The clicked view is ignored; any view this listener is set on triggers the same album
        // click.
        RecycleAlbumViewBinder.onAlbumClick(this.binder, this.viewHolder);
    }
}
