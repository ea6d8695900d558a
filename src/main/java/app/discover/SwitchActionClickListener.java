/*
 * Dispatches a tap on a detail row to one of two PlayerDetailActions handlers, chosen by the type
 * fixed at construction, passing the helper, the row's ItemHolder and its detail.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class SwitchActionClickListener implements View.OnClickListener {
    public final int type;
    public final PlayerDetailActions helper;
    public final PlayerDetailActions.ItemHolder viewHolder;
    public final PlayDetailBean.PlayerDetail detail;

    public SwitchActionClickListener(int n, PlayDetailBean.PlayerDetail playerDetail, PlayerDetailActions.ItemHolder itemHolder, PlayerDetailActions playerDetailActions) {
        this.type = n;
        this.helper = playerDetailActions;
        this.viewHolder = itemHolder;
        this.detail = playerDetail;
    }

    @Override
    public final void onClick(View view) {
        int n = this.type;
        PlayerDetailActions playerDetailActions = this.helper;
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        PlayerDetailActions.ItemHolder itemHolder = this.viewHolder;
        // Type 0 reaches handlePrimarySwitchAction because its empty case falls out of the switch.
        // Any other value, negatives included, calls handleSecondarySwitchAction and returns from
        // the default.
        switch (n) {
            default: {
                PlayerDetailActions.handleSecondarySwitchAction(playerDetailActions, itemHolder, playerDetail);
                return;
            }
            case 0: 
        }
        PlayerDetailActions.handlePrimarySwitchAction(playerDetailActions, itemHolder, playerDetail);
    }
}
