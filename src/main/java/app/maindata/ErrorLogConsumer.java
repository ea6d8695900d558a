/*
 * Error handler for the draft refresh stream that logs the throwable's text under the
 * MainDataManager tag.
 */
package app.maindata;

import io.reactivex.functions.Consumer;
import cn.garbevel.common.xlog.xLog;

final class ErrorLogConsumer implements Consumer {
    ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        xLog.v("MainDataManager", ((Throwable) obj).toString());
    }
}
