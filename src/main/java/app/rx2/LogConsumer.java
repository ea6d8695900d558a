/*
 * Logs a Throwable handed to an Rx error callback. Kind 0 logs its text under the ThreadUtils tag,
 * and any other kind adds a countdown error prefix under the DraftDataManager tag.
 */
package app.rx2;

import cn.garbevel.common.xlog.xLog;

public final class LogConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;

    public LogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                String message = "startAutoCountDown error:" + (Throwable) value;
                xLog.v("DraftDataManager", message);
                return;
            }
            case 0:
                xLog.v("ThreadUtils", ((Throwable) value).toString());
        }
    }
}
