/*
 * Closes the page through PlayerDetailActions.finishPage on any tap.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;

public final class SimpleActionClickListener implements View.OnClickListener {
    public final PlayerDetailActions helper;

    /**
     * Only the helper is kept; the detail and int arguments are accepted and dropped, so onClick
     * never depends on them.
     */
    public SimpleActionClickListener(PlayerDetailActions playerDetailActions, PlayDetailBean.PlayerDetail playerDetail, int n) {
        this.helper = playerDetailActions;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailActions.finishPage(this.helper);
    }
}
