/*
 * Click listener for one history record row, forwarding its adapter, bean and view holder to
 * HistoryRecordAdapter.handleItemClick.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.bean.HistoryRecordBean;

public final class HistoryRecordClickListener implements View.OnClickListener {
    public final HistoryRecordAdapter adapter;
    public final HistoryRecordBean.DataBean.ListBean bean;
    public final HistoryRecordAdapter.ViewHolder viewHolder;

    public HistoryRecordClickListener(final HistoryRecordAdapter adapter, final HistoryRecordBean.DataBean.ListBean bean, final HistoryRecordAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.bean = bean;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        // The bean passed is the one captured when the listener was built, not re-read from the
        // adapter at click time.
        HistoryRecordAdapter.handleItemClick(this.adapter, this.bean, this.viewHolder);
    }
}
