/*
 * Click listener shared by two item handlers; the kind code set at construction decides whether
 * the stored binder, item and view holder are cast for a music collect click or an album popup
 * edit.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;

import java.io.Serializable;

public final class MusicCollectClickListener implements View.OnClickListener {
    public final me.drakeet.multitype.ItemViewBinder binder;
    public final Serializable item;
    public final Object viewHolder;
    public final int kind;

    public MusicCollectClickListener(final me.drakeet.multitype.ItemViewBinder binder, final Serializable item, final Object viewHolder, final int kind) {
        this.kind = kind;
        this.binder = binder;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 calls MusicCollectViewBinder.notifyCollectClick; any other kind treats binder as
        // an AlbumViewHolder, item as an album list bean and viewHolder as a PopupViewBean.
        switch (this.kind) {
            case 0: {
                MusicCollectViewBinder.notifyCollectClick((MusicCollectViewBinder) this.binder, (MusicItemBean) this.item, (MusicCollectViewBinder.ViewHolder) this.viewHolder);
                break;
            }
            default: {
                AlbumViewHolder.handlePopupModify((AlbumViewHolder) this.binder, (AlbumBean.DataBean.ListBean) this.item, (PopupViewBean) this.viewHolder);
                break;
            }
        }
    }
}
