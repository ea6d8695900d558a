/*
 * Forwards a tap to PlayerDetailActions.handleHolderAction with the helper, the row's ItemHolder
 * and its detail. All three are fixed at construction, so the handler acts on the row the listener
 * was built for.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class HolderActionClickListener implements View.OnClickListener {
    public final PlayerDetailActions helper;
    public final PlayerDetailActions.ItemHolder viewHolder;
    public final PlayDetailBean.PlayerDetail detail;

    public HolderActionClickListener(PlayerDetailActions playerDetailActions, PlayerDetailActions.ItemHolder itemHolder, PlayDetailBean.PlayerDetail playerDetail) {
        this.helper = playerDetailActions;
        this.viewHolder = itemHolder;
        this.detail = playerDetail;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailActions.handleHolderAction(this.helper, this.viewHolder, this.detail);
    }
}
