/*
 * Click listener tied to one album row; it keeps the album holder and that row's view holder, and
 * on each click it asks the view holder for its current layout position.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;

final class AlbumRepublishClickListener implements View.OnClickListener {
    final AlbumViewHolder albumHolder;
    final AlbumViewHolder.ViewHolder viewHolder;

    AlbumRepublishClickListener(final AlbumViewHolder albumHolder, final AlbumBean.DataBean.ListBean item, final AlbumViewHolder.ViewHolder viewHolder) {
        this.albumHolder = albumHolder;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        this.viewHolder.getLayoutPosition();
    }
}
