package app.util;

import cn.garbevel.common.xlog.xLog;

import io.reactivex.functions.Consumer;

/** The error consumer of RequestHelper's delayed tasks: logs the error. */
public final class ThrowableHandler implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        xLog.v("ThreadUtils", String.valueOf(throwable));
    }
}
