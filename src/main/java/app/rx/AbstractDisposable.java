package app.rx;

import androidx.annotation.RestrictTo;

import java.util.concurrent.atomic.AtomicBoolean;

import rxcore.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class AbstractDisposable implements Disposable {
    private final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final boolean isDisposed() {
        return this.disposed.get();
    }

    @Override
    public final void dispose() {
        // compareAndSet lets exactly one caller win, so onDispose runs at most once even under
        // concurrent dispose calls.
        if (this.disposed.compareAndSet(false, true)) {
            if (MainThread.isMainThread()) {
                this.onDispose();
            } else {
                // Off the main thread, cleanup is handed to the main-thread scheduler
                // instead of running on the caller's thread.
                AndroidSchedulers.mainThread().scheduleDirect(this::onDispose);
            }
        }

    }

    protected abstract void onDispose();
}
