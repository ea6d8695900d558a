package callback;

import app.favor.FavorResultCallback;

import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;

/** Hands the outcome of the player page's album unlike to the page. */
public final class IndexedCallback implements FavorResultCallback {
    public final int index;
    public final PlayerDetailActivity activity;

    public IndexedCallback(int index, PlayerDetailActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        PlayerDetailActivity.onUnfavorResult(activity, success);
    }
}
