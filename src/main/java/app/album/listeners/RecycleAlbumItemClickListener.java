/*
 * Captures a RecycleAlbumFragment, confirm dialog, album ListBean and list position, and on click
 * passes them to the static RecycleAlbumFragment.deleteAlbum. RecycleAlbumDeleteClickListener
 * takes the same four arguments but calls restoreAlbum, so the two classes differ only in the
 * handler they reach.
 */
package app.album.listeners;

import android.view.View;

import cn.garbevel.lanvabex.album.bean.RecycleAlbumBean;
import cn.garbevel.lanvabex.album.fragments.RecycleAlbumFragment;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

public final class RecycleAlbumItemClickListener implements View.OnClickListener {
    public final RecycleAlbumFragment fragment;
    public final ConfirmDialog dialog;
    public final RecycleAlbumBean.DataBean.ListBean item;
    public final int position;

    public RecycleAlbumItemClickListener(RecycleAlbumFragment recycleAlbumFragment, ConfirmDialog dialog, RecycleAlbumBean.DataBean.ListBean listBean, int position) {
        this.fragment = recycleAlbumFragment;
        this.dialog = dialog;
        this.item = listBean;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecycleAlbumFragment.deleteAlbum(this.fragment, this.dialog, this.item, this.position);
    }
}
