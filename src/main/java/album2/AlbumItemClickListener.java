/*
 * Click handler that, on every tap, passes the holder, extension bean and list bean captured at
 * construction to AlbumViewHolder.playAlbum. None of them is checked for null here, so the static
 * method receives whatever was stored.
 */
package album2;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.lanvabex.album.adapter.AlbumViewHolder;

public final class AlbumItemClickListener implements View.OnClickListener {

    public final AlbumViewHolder holder;
    public final ExtensionBean extension;
    public final AlbumBean.DataBean.ListBean bean;

    public AlbumItemClickListener(AlbumViewHolder holder, ExtensionBean extension, AlbumBean.DataBean.ListBean bean) {
        this.holder = holder;
        this.extension = extension;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {

        AlbumBean.DataBean.ListBean bean = this.bean;
        AlbumViewHolder.playAlbum(holder, extension, bean);

    }
}
