/*
 * Holds a fragment, confirm dialog, album list item and list position, and on click passes all
 * four to the static AlbumFragment.handleItemAction. The fields are final, so a click acts on the
 * item and position captured when the listener was built, not on later list state.
 */
package app.album.listeners;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.lanvabex.album.fragments.AlbumFragment;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumFragment fragment;
    public final ConfirmDialog dialog;
    public final AlbumBean.DataBean.ListBean item;
    public final int position;

    public AlbumItemClickListener(AlbumFragment albumFragment, ConfirmDialog dialog, AlbumBean.DataBean.ListBean listBean, int position) {
        this.fragment = albumFragment;
        this.dialog = dialog;
        this.item = listBean;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlbumFragment.handleItemAction(this.fragment, this.dialog, this.item, this.position);
    }
}
