/*
 * Forwards a tap to PlayerDetailActions.openCommentsOrInput with the captured detail, position and
 * ItemHolder.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class ReportClickListener implements View.OnClickListener {
    public final PlayerDetailActions helper;
    public final PlayDetailBean.PlayerDetail detail;
    public final int position;
    public final PlayerDetailActions.ItemHolder holder;

    /**
     * The constructor takes position, detail, holder, helper, while onClick passes helper, detail,
     * position, holder; mind the order when creating one.
     */
    public ReportClickListener(int n, PlayDetailBean.PlayerDetail playerDetail, PlayerDetailActions.ItemHolder itemHolder, PlayerDetailActions playerDetailActions) {
        this.helper = playerDetailActions;
        this.detail = playerDetail;
        this.position = n;
        this.holder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailActions.openCommentsOrInput(this.helper, this.detail, this.position, this.holder);
    }
}
