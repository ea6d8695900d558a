/*
 * Serves two views with one click listener, picking the action by kind and passing the play detail
 * and the mute flag through unchanged.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailHeadHolder;

public final class PlayerDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final PlayDetailBean.PlayerDetail detail;
    /**
     * Fixed at construction, so a new listener is needed to pass a different mute value.
     */
    public final boolean isMute;

    public PlayerDetailClickListener(Object owner, PlayDetailBean.PlayerDetail playerDetail, boolean isMute, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.detail = playerDetail;
        this.isMute = isMute;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        boolean mute = this.isMute;
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        Object target = this.owner;
        switch (kind) {
            // Kind 0 needs owner to be a PlayerDetailHeadHolder; any other kind needs a
            // PlayerListDetailAdapter, or the cast throws.
            case 0:
                PlayerDetailHeadHolder.forwardCreateClick((PlayerDetailHeadHolder) target, playerDetail, mute);
                return;
            default:
                PlayerListDetailAdapter.setPlayerMute((PlayerListDetailAdapter) target, playerDetail, mute);
                return;
        }
    }
}
