package app.draft;

import functions.Consumer;

/**
 * End of the draft save chain's error path. The throwable is cast and then dropped.
 */
final class ErrorConsumer implements Consumer {
    @Override
    public void accept(Object o) throws Exception {
        final Throwable throwable = (Throwable) o;
    }
}
