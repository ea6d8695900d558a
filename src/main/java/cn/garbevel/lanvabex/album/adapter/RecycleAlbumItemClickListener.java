/*
 * Click listener for a recycle album row's restore action, forwarding the binder, the list bean
 * captured at bind time and the row view holder to RecycleAlbumViewBinder.onRestoreClick.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.bean.RecycleAlbumBean;

public final class RecycleAlbumItemClickListener implements View.OnClickListener {
    public final RecycleAlbumViewBinder binder;
    public final RecycleAlbumBean.DataBean.ListBean bean;
    public final RecycleAlbumViewBinder.ViewHolder viewHolder;

    public RecycleAlbumItemClickListener(final RecycleAlbumViewBinder binder, final RecycleAlbumBean.DataBean.ListBean bean, final RecycleAlbumViewBinder.ViewHolder viewHolder) {
        this.binder = binder;
        this.bean = bean;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        // The clicked view is not passed on, only the captured values.
        RecycleAlbumViewBinder.onRestoreClick(this.binder, this.bean, this.viewHolder);
    }
}
