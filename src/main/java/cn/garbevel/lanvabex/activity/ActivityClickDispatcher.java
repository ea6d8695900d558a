package cn.garbevel.lanvabex.activity;

import android.view.View;

import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;

/** A tap on the player page's comment box opens the comment input. */
public final class ActivityClickDispatcher implements View.OnClickListener {
    public final int type;
    public final PlayerDetailActivity activity;

    public ActivityClickDispatcher(int type, PlayerDetailActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerDetailActivity.onBottomEditClick(activity);
    }
}
