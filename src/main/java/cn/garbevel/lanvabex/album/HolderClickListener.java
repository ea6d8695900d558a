/*
 * Handles clicks on list rows and dialogs. It pairs a holder, adapter or activity (target) with
 * the data item bound to it (item), then calls that class's static handler with both. Kind picks
 * which pair of types is expected: 0 to 3 have their own branches, and any other value means a
 * topic row in the sort adapter. Both casts in a branch must match what the constructor received,
 * or the click throws ClassCastException.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.album.adapter.AlbumViewHolder;
import cn.garbevel.lanvabex.album.adapter.PublicAlbumViewHolder;
import cn.garbevel.lanvabex.album.bean.PublicAlbumBean;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailHeadHolder;
import cn.garbevel.lanvabex.discover.adapter.TopicsSortAdapter;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

// Click handler whose target and item are chosen by kind.
public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Final and set once, so every click reports the item given at construction, even if the view
     * later shows other data.
     */
    public final Object item;

    public HolderClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.item;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // For kind 0 the item is a ConfirmDialog rather than list data.
                ProductSubsectionRenderActivity.onWaitRetryConfirmed((ProductSubsectionRenderActivity) obj2, (ConfirmDialog) obj);
                return;
            case 1:
                AlbumViewHolder.modifyMakingAlbum((AlbumViewHolder) obj2, (AlbumBean.DataBean.ListBean) obj);
                return;
            case 2:
                PublicAlbumViewHolder.openPlayer((PublicAlbumViewHolder) obj2, (PublicAlbumBean.DataBean.ListBean) obj);
                return;
            case 3:
                PlayerDetailHeadHolder.forwardMoreClick((PlayerDetailHeadHolder) obj2, (PlayDetailBean.PlayerDetail) obj);
                return;
            default:
                TopicsSortAdapter.onTopicClick((TopicsSortAdapter) obj2, (TopicsInfoBean.DataBean.ListBean) obj);
                return;
        }
    }
}
