/*
 * Click listener serving two screens by type code, keeping owner, source and item as plain objects
 * until the click. Type 0 passes a RecyclePhotoFragment, ConfirmDialog and photo ListBean to
 * RecyclePhotoFragment.deletePhoto. Any other value passes a PlayerListDetailAdapter, its
 * PlayerDetailViewHolder and a PlayerDetail to openDetailFromCard.
 */
package app.album.listeners;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.lanvabex.album.fragments.RecyclePhotoFragment;

import app.discover.PlayerListDetailAdapter;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

public final class RecyclePhotoActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object source;
    public final Object item;

    /**
     * Type is the third argument, between source and item; objects of the wrong class for the
     * chosen type fail with ClassCastException only when clicked.
     */
    public RecyclePhotoActionClickListener(Object owner, Object source, int type, Object item) {
        this.type = type;
        this.owner = owner;
        this.source = source;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object item = this.item;
        Object source = this.source;
        Object owner = this.owner;
        switch (type) {
            case 0:
                RecyclePhotoFragment.deletePhoto((RecyclePhotoFragment) owner, (ConfirmDialog) source, (RecyclePhotoBean.DataBean.ListBean) item);
                return;
            default:
                PlayerListDetailAdapter.openDetailFromCard((PlayerListDetailAdapter) owner, (PlayerListDetailAdapter.PlayerDetailViewHolder) source, (PlayDetailBean.PlayerDetail) item);
                return;
        }
    }
}
