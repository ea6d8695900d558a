/*
 * Forwards a tap to PlayerDetailActions.setCommentFlag with the helper, detail and boolean
 * captured at construction, so each listener instance carries one fixed flag value.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class BooleanActionClickListener implements View.OnClickListener {
    public final PlayerDetailActions helper;
    public final PlayDetailBean.PlayerDetail detail;
    /**
     * Passed unchanged as the flag argument on every click; the listener never recomputes it.
     */
    public final boolean enabled;

    public BooleanActionClickListener(PlayerDetailActions playerDetailActions, PlayDetailBean.PlayerDetail playerDetail, boolean z) {
        this.helper = playerDetailActions;
        this.detail = playerDetail;
        this.enabled = z;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailActions.setCommentFlag(this.helper, this.detail, this.enabled);
    }
}
