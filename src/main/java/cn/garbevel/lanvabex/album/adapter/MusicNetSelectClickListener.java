/*
 * Click listener for a network music row that passes its item to onUseMusicClick of the
 * MusicNetFragment set as the outer adapter's listener.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicNetFragment;

public final class MusicNetSelectClickListener implements View.OnClickListener {
    public final MusicNetViewHolder.ViewHolder holder;
    public final MusicItemBean bean;

    public MusicNetSelectClickListener(final MusicNetViewHolder.ViewHolder holder, final MusicItemBean bean, final int n) {
        this.holder = holder;
        this.bean = bean;
    }

    /**
     * The listener is read at click time, not at construction.
     */
    @Override
    public final void onClick(final View view) {
        ((MusicNetFragment) this.holder.outer.listener).onUseMusicClick(this.bean);
    }
}
