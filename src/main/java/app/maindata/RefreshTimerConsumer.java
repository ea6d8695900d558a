/*
 * Runs when the retry timer fires and asks ActivityLauncher to refresh drafts. The timer's tick
 * value is ignored.
 */
package app.maindata;

import io.reactivex.functions.Consumer;
import launcher.ActivityLauncher;

final class RefreshTimerConsumer implements Consumer {
    RefreshTimerConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ActivityLauncher.refreshDrafts();
    }
}
