/*
 * Consumer that runs the emitted AlbumTask when kind is 0, which
 * RequestHelper.subscribeDelayedWithLifecycle relies on. Other kinds pass the Throwable to
 * TimerPushDataService.onTimerError.
 */
package app.rx2;

import cn.lanvabex.lib.collect.service.TimerPushDataService;

public final class TimerPushErrorConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;

    public TimerPushErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                TimerPushDataService.onTimerError((Throwable) value);
                return;
            }
            case 0:
                ((AlbumTask) value).run();
        }
    }
}
