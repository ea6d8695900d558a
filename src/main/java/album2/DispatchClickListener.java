/*
 * Click handler that unpacks three untyped objects and casts them for one of four static handlers,
 * chosen by the action code. The caller must pass objects matching that action's casts, otherwise
 * the click throws ClassCastException.
 */
package album2;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.album.adapter.AlbumViewHolder;
import cn.garbevel.lanvabex.discover.bean.NiceListBean;
import cn.garbevel.lanvabex.me.adapter.MessageCommentViewBinder;
import cn.garbevel.lanvabex.me.bean.MessageListBean;

import app.discover.DailyNiceListAdapter;
import app.discover.PlayerListDetailAdapter;

public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order is first, second, action, third; each branch expects different types in these
     * three slots.
     */
    public DispatchClickListener(final Object first, final Object second, final int action, final Object third) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        // Codes 0, 1 and 2 are explicit; any other value, including negatives, goes to
        // MessageCommentViewBinder.onPlayClick.
        switch (action) {
            default: {
                MessageCommentViewBinder.onPlayClick((MessageCommentViewBinder)first, (MessageListBean.DataBean.Message)second, (MessageListBean.DataBean.Message.DynamicBean)third);
                return;
            }
            case 2: {
                PlayerListDetailAdapter.openDetailR((PlayerListDetailAdapter)first, (PlayerListDetailAdapter.PlayerDetailViewHolder)second, (PlayDetailBean.PlayerDetail)third);
                return;
            }
            case 1: {
                // In this branch third must be the NiceViewHolder and is passed ahead of the
                // adapter held in first.
                DailyNiceListAdapter.onItemClick((DailyNiceListAdapter.NiceViewHolder) third, (DailyNiceListAdapter) first, (NiceListBean.DataBean.ListBean) second);
                return;
            }
            case 0: {
                AlbumViewHolder.openHelpLink((AlbumViewHolder)first, (ExtensionBean)second, (AlbumBean.DataBean.ListBean) third);
                return;
            }
        }
    }
}
