/*
 * Captures a RecyclePhotoFragment, confirm dialog and photo item, and on click forwards them to
 * RecyclePhotoFragment.restorePhoto. Unlike the album listeners, no position is kept, so the
 * handler gets the item but not its index.
 */
package app.album.listeners;

import android.view.View;

import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.lanvabex.album.fragments.RecyclePhotoFragment;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

public final class RecyclePhotoClickListener implements View.OnClickListener {
    public final RecyclePhotoFragment fragment;
    public final ConfirmDialog dialog;
    public final RecyclePhotoBean.DataBean.ListBean item;

    public RecyclePhotoClickListener(RecyclePhotoFragment recyclePhotoFragment, ConfirmDialog dialog, RecyclePhotoBean.DataBean.ListBean listBean) {
        this.fragment = recyclePhotoFragment;
        this.dialog = dialog;
        this.item = listBean;
    }

    @Override
    public final void onClick(View view) {
        RecyclePhotoFragment.restorePhoto(this.fragment, this.dialog, this.item);
    }
}
