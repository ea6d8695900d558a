/*
 * Completion action of the draft refresh stream. When no drafts were delivered, it schedules a
 * one-second timer on the shared CompositeDisposable that asks ActivityLauncher to refresh drafts.
 */
package app.maindata;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import cn.garbevel.common.xlog.xLog;

final class RefreshAction implements Action {
    final MainDataManager manager;
    final AtomicBoolean loaded;

    RefreshAction(MainDataManager mainDataManager, AtomicBoolean atomicBoolean) {
        this.manager = mainDataManager;
        this.loaded = atomicBoolean;
    }

    @Override
    public final void run() {
        MainDataManager mainDataManager = this.manager;
        AtomicBoolean atomicBoolean = this.loaded;
        xLog.v("MainDataManager", "refreshUserStates action");
        // The flag is read only on completion, so it reflects every emission of this refresh.
        // Adding to an already disposed composite disposes the timer at once.
        if (!atomicBoolean.get()) {
            // no drafts were delivered, try again after one second
            mainDataManager.repository.add(Observable.timer(1L, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe(new RefreshTimerConsumer()));
        }
    }
}
