/*
 * Starts the make-alike flow through PlayerDetailAdapter.makeAlike when the template line is
 * tapped, unless ViewUtil2.isThrottled(600) rejects the tap.
 */
package app.discover;

import android.view.View;

import app.home.util.ViewUtil2;
import cn.garbevel.common.bean.album.PlayDetailBean;

final class MakeAlikeClickListener implements View.OnClickListener {
    final PlayerDetailAdapter adapter;
    final PlayDetailBean.PlayerDetail detail;
    /**
     * Computed in onBindViewHolder as true only when enable_same_style is 1 and tpl_type is 0.
     * When it is false, makeAlike substitutes a fixed template id for the launch.
     */
    final boolean enabled;

    MakeAlikeClickListener(PlayerDetailAdapter playerDetailAdapter, PlayDetailBean.PlayerDetail playerDetail, boolean z) {
        this.adapter = playerDetailAdapter;
        this.detail = playerDetail;
        this.enabled = z;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailAdapter playerDetailAdapter = this.adapter;
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        boolean z = this.enabled;
        if (!ViewUtil2.isThrottled(600)) {
            PlayerDetailAdapter.makeAlike(playerDetailAdapter, playerDetail, z);
        }
    }
}
