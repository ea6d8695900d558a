/*
 * Click listener that stores a binder, a MusicsBean and a holder, and on click passes all three
 * unchanged to the static MusicSelectViewBinder.onItemClick.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;

public final class MusicSelectItemClickListener implements View.OnClickListener {
    /**
     * The binder is passed in explicitly because onItemClick is called statically and has no
     * instance of its own.
     */
    public final MusicSelectViewBinder binder;
    public final FetchDraftData.DraftData.MusicsBean bean;
    public final MusicSelectViewBinder.ViewHolder holder;

    public MusicSelectItemClickListener(MusicSelectViewBinder binder, FetchDraftData.DraftData.MusicsBean bean, MusicSelectViewBinder.ViewHolder holder) {
        this.binder = binder;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MusicSelectViewBinder.onItemClick(binder, bean, holder);
    }

}
