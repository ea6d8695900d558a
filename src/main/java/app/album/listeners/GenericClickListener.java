/*
 * Dispatches a click to one of two static handlers picked by the type code, holding owner, item
 * and extra as plain objects cast only when the click arrives. Type 0 goes to
 * AlbumFragment.handleDialogConfirm; any other value goes to
 * PhoneChangeStartViewHolder.notifySelected.
 */
package app.album.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.lanvabex.album.fragments.AlbumFragment;
import cn.garbevel.lanvabex.bind.adapter.PhoneChangeStartViewHolder;
import cn.garbevel.lanvabex.me.bean.CountryCodeBean;

public final class GenericClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object item;
    public final Object extra;

    /**
     * Type is the third argument, between item and extra, unlike the field order.
     */
    public GenericClickListener(Object owner, Object item, int type, Object extra) {
        this.type = type;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object extra = this.extra;
        Object item = this.item;
        Object owner = this.owner;
        // Type 0 needs an AlbumFragment owner, an album ListBean item and an AlertDialog extra;
        // otherwise a PhoneChangeStartViewHolder, a CountriesBean and its ViewHolder. A mismatch
        // throws ClassCastException on click.
        switch (type) {
            case 0:
                AlbumFragment.handleDialogConfirm((AlbumFragment) owner, (AlbumBean.DataBean.ListBean) item, (AlertDialog) extra);
                return;
            default:
                PhoneChangeStartViewHolder.notifySelected((PhoneChangeStartViewHolder) owner, (CountryCodeBean.DataBean.CountriesBean) item, (PhoneChangeStartViewHolder.ViewHolder) extra);
                return;
        }
    }
}
