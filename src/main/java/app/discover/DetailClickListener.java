/*
 * Opens the author profile for the captured detail through PlayerDetailActions.openAuthorProfile.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class DetailClickListener implements View.OnClickListener {
    public final PlayerDetailActions helper;
    public final PlayDetailBean.PlayerDetail detail;

    /**
     * The int argument is accepted but not stored, so onClick behaves the same whatever value is
     * passed.
     */
    public DetailClickListener(PlayerDetailActions playerDetailActions, PlayDetailBean.PlayerDetail playerDetail, int n) {
        this.helper = playerDetailActions;
        this.detail = playerDetail;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailActions.openAuthorProfile(this.helper, this.detail);
    }
}
