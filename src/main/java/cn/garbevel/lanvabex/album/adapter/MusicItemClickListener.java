/*
 * On click, the listener reaches the outer binder through the captured view holder and calls
 * cutMusic on its callback. The call passes the stored music item and the position fixed when the
 * listener was created.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;

public final class MusicItemClickListener implements View.OnClickListener {
    public final MusicSelectViewHolder.ViewHolder holder;
    public final MusicItemBean item;
    public final int position;

    public MusicItemClickListener(int position, MusicSelectViewHolder.ViewHolder holder, MusicItemBean item) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    /**
     * The outer binder's callback must be a MusicSelectBottomFragment, or the cast throws on
     * click. The position is the value given at creation, not the holder's current adapter
     * position.
     */
    @Override
    public final void onClick(View view) {
        ((MusicSelectBottomFragment) this.holder.outer.callback).cutMusic(this.item, this.position);
    }
}
