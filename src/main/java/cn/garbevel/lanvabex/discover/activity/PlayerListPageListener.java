/*
 * Reacts to page changes in PlayerListDetailActivity's pager. onPageSelected forwards a new index
 * to the activity's page selection and logs any exception instead of letting it escape.
 * applyPageSelection finishes the switch for the current page: it prepares and plays the holder,
 * hides controls, resets play state, refreshes page info and saves the position's state.
 */
package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.lanvabex.widget.player.PlayerListDetailController;

import app.discover.PlayerListDetailAdapter;
import pager.PageSelectListener;

final class PlayerListPageListener implements PageSelectListener {
    final PlayerListDetailActivity activity;

    PlayerListPageListener(PlayerListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void applyPageSelection(int index) {
        PlayerListDetailActivity activity = this.activity;
        // A call for a page that is no longer current is dropped, and so is a call made before the
        // page is ready.
        if (activity.currentPosition != index) {
            return;
        }
        if (!activity.isPageReady()) {
            return;
        }
        PlayerListDetailAdapter.ItemHolder holder = activity.getHolderAt(index);
        // Preparation happens only with autoPlay on, while playback below runs for any non-null
        // holder when a player helper exists.
        if (holder != null && activity.autoPlay && activity.playerHelper != null) {
            PlayerListDetailActivity.access$18200(activity);
            activity.playerHelper.prepare(holder);
        }
        if (holder != null && activity.playerHelper != null) {
            activity.playerHelper.play(holder);
            PlayerListDetailActivity.access$18400(activity);
        }
        PlayerListDetailController controller = activity.controller;
        if (controller != null) {
            controller.controlsToggled = false;
        }
        activity.setControlsVisible(false);
        PlayerListDetailActivity.resetPlayState(activity);
        PlayerListDetailActivity.updatePageInfo(activity);
        if (activity.positionStates != null) {
            activity.positionStates.put(activity.currentPosition, activity.currentState);
        }
        PlayerListDetailActivity.onHolderSelected(activity, holder);
    }

    @Override
    public final void onPageSelected(int i) {
        PlayerListDetailActivity activity = this.activity;
        // Reselecting the same index, or selecting while the activity is finishing, is ignored.
        if (activity.currentPosition == i) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        try {
            PlayerListDetailActivity.selectPage(activity, i);
        } catch (Exception exc) {
            XngLogger.e("PlayerListDetail", exc.toString());
        }
    }
}
