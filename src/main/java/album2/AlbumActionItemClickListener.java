/*
 * Click handler that forwards a tap to a static AlbumViewHolder method. It passes the holder and
 * list bean captured at construction and picks the method by the action code: 0 calls
 * showAlbumHelp, and every other value calls reeditAlbum.
 */
package album2;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.lanvabex.album.adapter.AlbumViewHolder;

public final class AlbumActionItemClickListener implements View.OnClickListener {
    public final int action;
    public final AlbumViewHolder holder;
    public final AlbumBean.DataBean.ListBean bean;

    public AlbumActionItemClickListener(final AlbumViewHolder holder, final AlbumBean.DataBean.ListBean bean, final int action) {
        this.action = action;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final AlbumBean.DataBean.ListBean bean = this.bean;
        final AlbumViewHolder holder = this.holder;
        // Each branch returns, so exactly one of the two methods runs per click, and negative
        // codes take the default branch.
        switch (action) {
            default: {
                AlbumViewHolder.reeditAlbum(holder, bean);
                return;
            }
            case 0: {
                AlbumViewHolder.showAlbumHelp(holder, bean);
                return;
            }
        }
    }
}
