/*
 * Sends a comment tracking event for the captured detail and ItemHolder via
 * PlayerDetailActions.sendCommentTrack.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class WatchClickListener implements View.OnClickListener {
    public final PlayerDetailActions helper;
    public final PlayDetailBean.PlayerDetail detail;
    public final PlayerDetailActions.ItemHolder holder;

    /**
     * The leading int argument is accepted but not stored, so it has no effect on the click.
     */
    public WatchClickListener(int n, PlayDetailBean.PlayerDetail playerDetail, PlayerDetailActions.ItemHolder itemHolder, PlayerDetailActions playerDetailActions) {
        this.helper = playerDetailActions;
        this.detail = playerDetail;
        this.holder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailActions.sendCommentTrack(this.helper, this.detail, this.holder);
    }
}
