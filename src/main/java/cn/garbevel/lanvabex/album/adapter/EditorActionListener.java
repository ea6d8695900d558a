package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean.DataBean.ListBean;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;

/**
 * The tap of an enabled "modify_album" entry on an album card (kind 1); the disabled entry goes
 * through app.activity.detail.LikeClickListener.
 */
final class EditorActionListener implements View.OnClickListener {
    private final AlbumViewHolder holder;
    private final ListBean item;
    private final PopupViewBean popup;
    private final int kind;

    EditorActionListener(AlbumViewHolder holder, ListBean item, PopupViewBean popup, int kind) {
        this.holder = holder;
        this.item = item;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AlbumViewHolder.handlePopupModify(holder, item, popup);
    }
}
