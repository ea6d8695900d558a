package cn.garbevel.lanvabex.album;

import android.view.View;

import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;

/** Taps on the player page's navigation bar: two within 2 s take the page back to its top. */
public final class AlbumClickDispatcher implements View.OnClickListener {
    public final int type;
    public final PlayerDetailActivity activity;

    public AlbumClickDispatcher(int type, PlayerDetailActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerDetailActivity.onNavigationBarClick(activity);
    }
}
