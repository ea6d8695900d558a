/*
 * Forwards a tap to PlayerDetailActions.openSourceThird with the helper, the captured detail and
 * the position fixed at construction.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class ShareClickListener implements View.OnClickListener {
    public final PlayerDetailActions helper;
    public final PlayDetailBean.PlayerDetail detail;
    /**
     * Passed unchanged as the third argument, so a listener from an older bind keeps its old
     * value.
     */
    public final int position;

    public ShareClickListener(PlayerDetailActions playerDetailActions, PlayDetailBean.PlayerDetail playerDetail, int n) {
        this.helper = playerDetailActions;
        this.detail = playerDetail;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailActions.openSourceThird(this.helper, this.detail, this.position);
    }
}
