/*
 * Click listener shared by two kinds of rows, chosen by the integer kind. Kind 0 sends a draft
 * media bean and a photos view holder to MyPhotosViewBinder.dispatchItemClick. Any other kind
 * sends an ExtensionBean and an album list item to AlbumViewHolder.openHelpIfAvailable.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import me.drakeet.multitype.ItemViewBinder;

import java.io.Serializable;

public final class MediaClickDispatcher implements android.view.View.OnClickListener {
    public final int kind;
    public final ItemViewBinder binder;
    public final Serializable payload;
    /**
     * Despite its name, this field holds a MyPhotosViewBinder.ViewHolder only for kind 0. For
     * other kinds it holds an AlbumBean list item.
     */
    public final Object holder;

    public MediaClickDispatcher(ItemViewBinder binder, Serializable serializable, Object obj, int i) {
        this.kind = i;
        this.binder = binder;
        this.payload = serializable;
        this.holder = obj;
    }

    @Override
    public final void onClick(View view) {
        // The casts below depend on the constructor having received types that match the kind.
        // Otherwise the click throws ClassCastException.
        switch (this.kind) {
            case 0:
                MyPhotosViewBinder.dispatchItemClick((MyPhotosViewBinder) this.binder, (FetchDraftData.DraftData.MediaBean) this.payload, (MyPhotosViewBinder.ViewHolder) this.holder);
                return;
            default:
                AlbumViewHolder.openHelpIfAvailable((AlbumViewHolder) this.binder, (ExtensionBean) this.payload, (AlbumBean.DataBean.ListBean) this.holder);
                return;
        }
    }
}
