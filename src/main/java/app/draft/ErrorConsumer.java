package app.draft;

import cn.garbevel.common.xlog.xLog;

import io.reactivex.functions.Consumer;

/**
 * End of the draft save chain's error path. The throwable is cast and then logged.
 */
final class ErrorConsumer implements Consumer {
    @Override
    public void accept(Object o) throws Exception {
        final Throwable throwable = (Throwable) o;
        xLog.e("DraftManager", "Draft save failed: " + throwable);
    }
}
