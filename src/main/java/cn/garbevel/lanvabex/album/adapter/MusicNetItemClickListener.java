/*
 * Click listener for a network music row that reports a collect click, with the item and its bound
 * position, to the fragment set as the adapter's listener.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicNetFragment;

public final class MusicNetItemClickListener implements View.OnClickListener {
    public final MusicNetViewHolder.ViewHolder holder;
    public final MusicItemBean bean;
    public final int position;

    public MusicNetItemClickListener(final MusicNetViewHolder.ViewHolder holder, final MusicItemBean bean, final int position) {
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    /**
     * The adapter's listener must be a MusicNetFragment or the cast fails.
     */
    @Override
    public final void onClick(final View view) {
        ((MusicNetFragment) this.holder.outer.listener).onCollectClick(this.bean, this.position);
    }
}
