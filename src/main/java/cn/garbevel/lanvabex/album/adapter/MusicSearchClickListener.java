/*
 * Click listener shared by two adapters; the kind code set at construction decides how the holder
 * and bean objects are cast, and position feeds only the second path.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.MusicSearchActivity;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;

public final class MusicSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final Object holder;
    public final Object bean;

    public MusicSearchClickListener(final Object holder, final int position, final int kind, final Object bean) {
        this.kind = kind;
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 plays a preview of the music item through the MusicSearchActivity behind the view
        // holder's adapter; any other kind treats holder as the adapter and bean as its ViewHolder
        // for a text click.
        switch (this.kind) {
            case 0: {
                MusicSearchViewHolder.ViewHolder viewHolder = (MusicSearchViewHolder.ViewHolder) this.holder;
                MusicItemBean musicItemBean = (MusicItemBean) this.bean;
                ((MusicSearchActivity) viewHolder.outer.listener).playMusicPreview(musicItemBean);
                break;
            }
            default: {
                ProduceMainMatterAdapter.onTextClicked((ProduceMainMatterAdapter) this.holder, (ProduceMainMatterAdapter.ViewHolder) this.bean, this.position);
                break;
            }
        }
    }
}
