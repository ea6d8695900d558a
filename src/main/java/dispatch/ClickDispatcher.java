package dispatch;

import android.view.View;

import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;

/** A tap on the topic tag over the player opens the topic's page. */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final PlayerDetailActivity activity;

    public ClickDispatcher(int type, PlayerDetailActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayerDetailActivity.openTopicPage(activity);
    }
}
