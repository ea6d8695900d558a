package album2;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.lanvabex.album.adapter.AlbumViewHolder;

/**
 * The tap on an album card that has an extension: plays the album, or shows the card's play tip
 * when playing is off.
 */
public final class PlayClickListener implements View.OnClickListener {
    private final AlbumViewHolder holder;
    private final ExtensionBean extension;
    private final AlbumBean.DataBean.ListBean item;

    public PlayClickListener(AlbumViewHolder holder, ExtensionBean extension, AlbumBean.DataBean.ListBean item) {
        this.holder = holder;
        this.extension = extension;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AlbumViewHolder.playAlbum(holder, extension, item);
    }
}
