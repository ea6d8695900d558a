/*
 * Handles a tap in the report bottom sheet of PlayerDetailActivity; only the first item acts. It
 * closes the sheet unless the activity is finishing. A logged-out user is then sent to
 * LoginActivity with dynamicSharePage and report tracking info, and a logged-in user is sent to
 * ReportActivity for the current albumId.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.view.View;

import app.account.UserSession;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.lanvabex.lib.widget.dialog.BottomDialogAdapter;
import cn.lanvabex.lib.widget.dialog.BottomDialogWidget;

public final class ReportDialogItemListener implements BottomDialogAdapter.OnItemClickListener {
    public final PlayerDetailActivity.PlayerDetailActions holderActions;
    public final BottomDialogWidget dialog;

    public ReportDialogItemListener(
            PlayerDetailActivity.PlayerDetailActions holderActions,
            BottomDialogWidget bottomDialogWidget) {
        this.holderActions = holderActions;
        this.dialog = bottomDialogWidget;
    }

    @Override
    public final void onItemClick(View view, int position, String str) {
        PlayerDetailActivity.PlayerDetailActions playerDetailActions = holderActions;
        // Any position other than 0 does nothing.
        if (position == 0) {
            PlayerDetailActivity playerDetailActivity = playerDetailActions.activity;
            int defaultZero = PlayerDetailActivity.DEFAULT_ZERO;
            if (!playerDetailActivity.isFinishing()) {
                dialog.dismiss();
            }
            if (!UserSession.isLoggedIn()) {
                // This path opens only the login screen; ReportActivity is not started after
                // logging in, so the user must choose report again.
                LoginActivity.startWithTrackInfo(
                        playerDetailActivity,
                        "dynamicSharePage",
                        "report",
                        playerDetailActivity.getLoginTrackInfo(5));
            } else {
                ReportActivity.start(playerDetailActivity, playerDetailActivity.albumId);
            }
        } else {
            playerDetailActions.getClass();
        }
    }
}
