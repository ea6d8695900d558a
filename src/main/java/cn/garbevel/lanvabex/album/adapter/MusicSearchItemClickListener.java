/*
 * Click listener built with a row's holder, bean and position; on click it passes the bean and
 * position to MusicSearchActivity.collectMusic, reached through holder.outer.listener.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.MusicSearchActivity;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;

public final class MusicSearchItemClickListener implements View.OnClickListener {
    public final MusicSearchViewHolder.ViewHolder holder;
    public final MusicItemBean bean;
    /**
     * The position is captured when the listener is built and is not read again when the click
     * happens.
     */
    public final int position;

    public MusicSearchItemClickListener(MusicSearchViewHolder.ViewHolder holder, MusicItemBean bean, int position) {
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    /**
     * holder.outer.listener must be a MusicSearchActivity, or the cast throws ClassCastException
     * on the click.
     */
    @Override
    public final void onClick(View v) {
        ((MusicSearchActivity) holder.outer.listener).collectMusic(bean, position);
    }

}
