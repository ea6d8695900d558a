package cn.garbevel.lanvabex.album;

import app.favor.FavorResultCallback;

import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;

/** Hands the outcome of the player page's album like to the page. */
public final class OnFavorResult implements FavorResultCallback {
    public final PlayerDetailActivity activity;

    public OnFavorResult(PlayerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        PlayerDetailActivity.onFavorResult(activity, success);
    }
}
