/*
 * Thread-safe container that collects Disposables and disposes them all at once. Every change
 * happens under the object's monitor, and the volatile disposed flag is checked both before and
 * after taking the lock. After dispose, add immediately disposes its argument, and delete and
 * remove do nothing.
 */
package app.rx.disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import errors.FatalErrors;
import rxcore.Disposable;

/**
 * A Disposable container that can hold onto multiple other Disposables.
 * When the container was disposed any subsequently added Disposable will
 * be immediately disposed as well.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Raw list that is created on the first successful add and set to null by dispose.
     */
    LinkedList disposables;

    /**
     * disposed 是否被终止
     */
    volatile boolean disposed;

    @Override
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            //如果没有取消订阅
            synchronized (this) {
                if (!disposed) {
                    LinkedList list = disposables;
                    if (list == null) {
                        list = new LinkedList();
                        disposables = list;
                    }

                    list.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when the container is already disposed, so the newcomer is disposed at once
        // and the result is false.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        // Unlike delete, which only detaches, remove also disposes the item when it was found.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean delete(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("Disposable item is null");
        } else if (disposed) {
            return false;
        } else {
            synchronized (this) {
                if (disposed) {
                    return false;
                }

                LinkedList list = disposables;
                if (list != null && list.remove(disposable)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void dispose() {

        if (disposed) {
            return;
        }
        List list;

        synchronized (this) {
            if (disposed) {
                return;

            }

            // The list is detached under the lock but its items are disposed outside it, so a
            // child that calls back into this container does not run while holding the monitor.
            disposed = true;
            list = disposables;
            disposables = null;
        }

        if (list != null) {
            //抛出异常，将异常捕获，继续关注下一个
            List exceptions = null;

            for (Object object : list) {
                try {
                    ((Disposable) object).dispose();
                } catch (Throwable ex) {
                    // Each caught throwable first goes through FatalErrors.throwIfFatal and is
                    // then collected, so the remaining children are still disposed.
                    FatalErrors.throwIfFatal(ex);
                    if (exceptions == null) {
                        exceptions = new ArrayList();
                    }

                    exceptions.add(ex);
                }
            }

            if (exceptions != null) {
                // For example, if three children are held and two throw, all three are attempted
                // and a CompositeException holding two causes follows; a single failure is
                // rethrown through wrapOrThrow instead.
                if (exceptions.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable) exceptions.get(0));
                } else {
                    throw new CompositeException(exceptions);
                }
            }
        }
    }

}
