/*
 * Click listener shared by two item view binders; the kind code set at construction picks which
 * binder's static handler gets the stored item and holder, cast back on click.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.RecycleAlbumBean;

public final class BinderItemClickListener implements View.OnClickListener {
    public final int kind;
    public final me.drakeet.multitype.ItemViewBinder binder;
    public final Object item;
    public final RecyclerView.ViewHolder holder;

    /**
     * Binder, item and holder must match the binder family selected by kind, or the casts in
     * onClick fail.
     */
    public BinderItemClickListener(final me.drakeet.multitype.ItemViewBinder binder, final Object item, final RecyclerView.ViewHolder holder, final int kind) {
        this.kind = kind;
        this.binder = binder;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 dispatches a native material item click; any other kind is a delete click in the
        // recycle album list.
        switch (this.kind) {
            case 0: {
                NativeMaterialViewBinder.dispatchItemClick((NativeMaterialViewBinder) this.binder, (FetchDraftData.DraftData.MediaBean) this.item, (NativeMaterialViewBinder.ViewHolder) this.holder);
                break;
            }
            default: {
                RecycleAlbumViewBinder.onDeleteClick((RecycleAlbumViewBinder) this.binder, (RecycleAlbumBean.DataBean.ListBean) this.item, (RecycleAlbumViewBinder.ViewHolder) this.holder);
                break;
            }
        }
    }
}
