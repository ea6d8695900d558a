/*
 * Error consumer: kind 0 logs the Throwable's text under ThreadUtils, as
 * RequestHelper.subscribeEmitter uses it. Any other kind prints the stack trace instead.
 */
package app.rx2;

import cn.garbevel.common.xlog.xLog;

public final class ThrowableConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;

    public ThrowableConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                ((Throwable) value).printStackTrace();
                return;
            }
            // Empty case 0 exits the switch to reach the log call below.
            case 0:
        }
        String string = ((Throwable) value).toString();
        xLog.v("ThreadUtils", string);
    }
}
