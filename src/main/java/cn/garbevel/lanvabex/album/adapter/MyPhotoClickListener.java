package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean.DataBean.ListBean;
import cn.garbevel.common.bean.album.ExtensionBean;

/**
 * The help tap of an album card that has an extension (AlbumViewHolder's tvBanHelp, kind 1): opens
 * the help page when the card carries a help url.
 */
final class MyPhotoClickListener implements View.OnClickListener {
    private final AlbumViewHolder holder;
    private final ExtensionBean extension;
    private final ListBean item;
    private final int kind;

    MyPhotoClickListener(AlbumViewHolder holder, ExtensionBean extension, ListBean item, int kind) {
        this.holder = holder;
        this.extension = extension;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AlbumViewHolder.openHelpIfAvailable(holder, extension, item);
    }
}
