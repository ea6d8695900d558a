/*
 * One click listener class serves two kinds of list rows, chosen by the integer kind given at
 * construction. Kind 0 forwards the stored binder, item and holder to
 * AlbumViewHolder.removeAlbumAt. Any other value forwards them to
 * PublicAlbumViewHolder.onItemClick.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.lanvabex.album.bean.PublicAlbumBean;
import me.drakeet.multitype.ItemViewBinder;

public final class ItemClickDispatcher implements android.view.View.OnClickListener {
    public final int kind;
    public final ItemViewBinder binder;
    public final Object item;
    public final RecyclerView.ViewHolder holder;

    /**
     * The kind comes last in the arguments but is stored first. It fixes which casts onClick
     * applies later.
     */
    public ItemClickDispatcher(ItemViewBinder binder, Object obj, RecyclerView.ViewHolder viewHolder, int i) {
        this.kind = i;
        this.binder = binder;
        this.item = obj;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Each branch's casts hold only if the caller paired the kind with matching binder, item
        // and holder types. A mismatch throws ClassCastException when the row is clicked, not when
        // the listener is built.
        switch (this.kind) {
            case 0:
                AlbumViewHolder.removeAlbumAt((AlbumViewHolder) this.binder, (AlbumBean.DataBean.ListBean) this.item, (AlbumViewHolder.ViewHolder) this.holder);
                return;
            // Every non-zero kind, for example 1 or 7, lands here.
            default:
                PublicAlbumViewHolder.onItemClick((PublicAlbumViewHolder) this.binder, (PublicAlbumBean.DataBean.ListBean) this.item, (cn.garbevel.lanvabex.album.adapter.PublicAlbumViewHolder.ViewHolder) this.holder);
                return;
        }
    }
}
