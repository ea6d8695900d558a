/*
 * Opens player quality for the captured detail via PlayerDetailActions.openPlayerQuality, passing
 * the position fixed at construction.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class IndexActionClickListener implements View.OnClickListener {
    public final PlayerDetailActions helper;
    public final PlayDetailBean.PlayerDetail detail;
    /**
     * Captured once, so a listener from an older bind keeps reporting the position it was built
     * with.
     */
    public final int position;

    public IndexActionClickListener(PlayerDetailActions playerDetailActions, PlayDetailBean.PlayerDetail playerDetail, int n) {
        this.helper = playerDetailActions;
        this.detail = playerDetail;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailActions.openPlayerQuality(this.helper, this.detail, this.position);
    }
}
