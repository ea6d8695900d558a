/*
 * Dispatches one click to one of two actions chosen by kind, with owner as the adapter and two
 * payload objects whose roles depend on the kind.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.discover.bean.NiceBean;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchClickListener(Object owner, Object firstArg, int kind, Object secondArg) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Object target = this.owner;
        // Kind 0 takes secondArg as the DailyNice view holder and firstArg as the feature bean;
        // any other kind takes firstArg as the player holder and secondArg as the detail. The
        // constructor's argument order must match the kind, or the casts throw.
        switch (kind) {
            case 0:
                DailyNiceAdapter.onCommentClickSafe((DailyNiceAdapter.DailyNiceViewHolder) second, (DailyNiceAdapter) target, (NiceBean.DataBean.YesterdayBestFeatureBean) first);
                return;
            default:
                PlayerListDetailAdapter.toggleFollow((PlayerListDetailAdapter) target, (PlayerListDetailAdapter.PlayerDetailViewHolder) first, (PlayDetailBean.PlayerDetail) second);
                return;
        }
    }
}
