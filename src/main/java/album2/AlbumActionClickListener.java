package album2;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.lanvabex.album.adapter.AlbumViewHolder;

public final class AlbumActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object holder;
    public final Object data;

    public AlbumActionClickListener(int action, Object holder, Object data) {
        this.action = action;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.action;
        final Object data = this.data;
        final Object holder = this.holder;
        // Action 0 opens the album fragment and 1 gives up the change; both need an
        // AlbumViewHolder and a list bean. Any other action needs a TagListAdapter and its
        // TagViewHolder.
        switch (action) {
            default: {
                TagListAdapter.onItemViewClick((TagListAdapter) holder, (TagListAdapter.TagViewHolder) data, view);
                break;
            }
            case 1: {
                AlbumViewHolder.giveUpModify((AlbumViewHolder) holder, (AlbumBean.DataBean.ListBean) data);
                break;
            }
            case 0: {
                AlbumViewHolder.openAlbumFragment((AlbumViewHolder)holder, (AlbumBean.DataBean.ListBean) data);
                break;
            }
        }
    }
}
