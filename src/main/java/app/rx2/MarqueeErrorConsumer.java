/*
 * Error consumer for Rx pipelines: kind 0 logs the Throwable under ThreadUtils, and every other
 * kind drops it. RequestHelper.subscribeWithLifecycle builds it with 0.
 */
package app.rx2;

import cn.garbevel.common.xlog.xLog;

public final class MarqueeErrorConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;

    public MarqueeErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                // marquee errors are ignored
                return;
            }
            // The empty case 0 leaves the switch, so only kind 0 reaches the logging below.
            case 0:
        }
        String string = ((Throwable) value).toString();
        xLog.v("ThreadUtils", string);
    }
}
