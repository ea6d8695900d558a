/*
 * Dual-purpose consumer: kind 0 treats the value as a Throwable and logs it under ThreadUtils.
 * Every other kind passes the value, uncast, to TimerPushDataService.onTimerTick.
 */
package app.rx2;

import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.collect.service.TimerPushDataService;

public final class TimerPushDataConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;

    public TimerPushDataConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                TimerPushDataService.onTimerTick(value);
                return;
            }
            case 0:
        }
        String string = ((Throwable) value).toString();
        xLog.v("ThreadUtils", string);
    }
}
