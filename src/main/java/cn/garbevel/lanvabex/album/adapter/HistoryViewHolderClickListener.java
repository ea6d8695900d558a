/*
 * Click listener for a history record item that forwards the holder, item bean and row view holder
 * to HistoryRecordViewHolder.handleToggleClick.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.bean.HistoryRecordItemBean;

public final class HistoryViewHolderClickListener implements View.OnClickListener {
    public final HistoryRecordViewHolder holder;
    public final HistoryRecordItemBean bean;
    public final HistoryRecordViewHolder.ViewHolder viewHolder;

    public HistoryViewHolderClickListener(final HistoryRecordViewHolder holder, final HistoryRecordItemBean bean, final HistoryRecordViewHolder.ViewHolder viewHolder) {
        this.holder = holder;
        this.bean = bean;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        // All three arguments are fixed at construction; the clicked view is not passed on.
        HistoryRecordViewHolder.handleToggleClick(this.holder, this.bean, this.viewHolder);
    }
}
