/*
 * Checked-change listener for a music collect row that holds the binder and row view holder; when
 * the binder has a callback set, it reads the row's current layout position.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.widget.CompoundButton;

import cn.garbevel.lanvabex.album.bean.MusicItemBean;

final class MusicCollectCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MusicCollectViewBinder binder;
    final MusicCollectViewBinder.ViewHolder holder;

    MusicCollectCheckListener(final MusicCollectViewBinder binder, final MusicItemBean musicItemBean, final MusicCollectViewBinder.ViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        if (this.binder.callback != null) {
            this.holder.getLayoutPosition();
        }
    }
}
