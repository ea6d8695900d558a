/*
 * Bridges an RxJava Consumer to the list detail activity: every emitted item, whatever its value,
 * calls the activity's static onTimerTick with the held activity.
 */
package cn.garbevel.lanvabex.discover.activity;

import io.reactivex.functions.Consumer;

public final class TickConsumer implements Consumer {
    public final PlayerListDetailActivity activity;

    public TickConsumer(PlayerListDetailActivity playerListDetailActivity) {
        this.activity = playerListDetailActivity;
    }

    @Override
    public final void accept(Object obj) {
        PlayerListDetailActivity.onTimerTick(this.activity);
    }
}
