/*
 * Click listener for a native material item's container, forwarding the binder, position, media
 * bean and view holder captured at bind time to NativeMaterialViewBinder.dispatchContainerClick.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.FetchDraftData;

public final class NativeMaterialClickListener implements View.OnClickListener {
    public final NativeMaterialViewBinder binder;
    public final int position;
    public final FetchDraftData.DraftData.MediaBean bean;
    public final NativeMaterialViewBinder.ViewHolder holder;

    public NativeMaterialClickListener(final NativeMaterialViewBinder binder, final int position, final FetchDraftData.DraftData.MediaBean bean, final NativeMaterialViewBinder.ViewHolder holder) {
        this.binder = binder;
        this.position = position;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // Position is fixed at construction rather than read from the holder at click time.
        NativeMaterialViewBinder.dispatchContainerClick(this.binder, this.position, this.bean, this.holder);
    }
}
