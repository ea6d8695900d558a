/*
 * start sends a task to the worker pool, where background runs it, then posts the result to the
 * main thread. There deliver hands the result to the task unless its lifecycle has reached
 * DESTROYED. onMain only posts work to the main thread after a delay, with the same lifecycle
 * check. The many public names reduce to these two calls.
 */
package cn.garbevel.common.task;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The task runner (several method names stand for one call): a task's background part runs on a
 * worker thread and its result goes to the main thread, skipped once the given lifecycle is
 * destroyed. A task is a LifecycleCallback, LifecycleTask, BackgroundTask, Task, or a Runnable
 * whose run() is all of the work.
 */
public final class LifecycleTaskRunner {

    /**
     * A cached pool makes a new thread whenever none is idle and has no cap, so many tasks at once
     * means many threads.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so posts from any thread, including workers, run on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * A null lifecycle counts as alive. The check runs when the posted code runs, not when the
     * task was started, so a lifecycle destroyed in between drops the result.
     */
    private static boolean alive(Lifecycle lifecycle) {
        return lifecycle == null || lifecycle.getCurrentState() != Lifecycle.State.DESTROYED;
    }

    /**
     * If background throws, the exception ends this worker run and nothing is posted, so deliver
     * never runs for that task.
     */
    static void start(Lifecycle lifecycle, Object task) {
        WORKERS.execute(() -> {
            Object result = background(task);
            MAIN.post(() -> {
                if (alive(lifecycle)) {
                    deliver(task, result);
                }
            });
        });
    }

    /**
     * A delay of 0 still goes through the queue, so the work runs after the current main-thread
     * message, never inline.
     */
    static void onMain(Lifecycle lifecycle, Runnable work, long delayMillis) {
        MAIN.postDelayed(() -> {
            if (alive(lifecycle)) {
                work.run();
            }
        }, delayMillis);
    }

    @SuppressWarnings("unchecked")
    private static Object background(Object task) {
        // The first matching type wins, in this order. An object that is both a LifecycleCallback
        // and a Runnable runs only as a LifecycleCallback, and its run() is not called here.
        if (task instanceof LifecycleCallback) {
            return ((LifecycleCallback<Object>) task).doInBackground();
        } else if (task instanceof LifecycleTask) {
            return ((LifecycleTask<Object>) task).doInBackground();
        } else if (task instanceof BackgroundTask) {
            return ((BackgroundTask<Object>) task).doInBackground();
        } else if (task instanceof Task) {
            return ((Task<Object>) task).doInBackground();
        } else if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Object task, Object result) {
        // Follows the same type order as background, so each task gets its result through the same
        // type it was run as.
        if (task instanceof LifecycleCallback) {
            ((LifecycleCallback<Object>) task).onResult(result);
        } else if (task instanceof LifecycleTask) {
            ((LifecycleTask<Object>) task).onResult(result);
        } else if (task instanceof BackgroundTask) {
            ((BackgroundTask<Object>) task).onResult(result);
        } else if (task instanceof Task) {
            ((Task<Object>) task).onResult(result);
        }
    }

    /**
     * Every public method below is only another name for start or onMain; those that take no
     * lifecycle pass null.
     */
    public static void execute(Lifecycle lifecycle, Object task) {
        start(lifecycle, task);
    }

    public static void execute(Object task) {
        start(null, task);
    }

    /**
     * For a Runnable argument Java picks this overload over execute(Object); both end in the same
     * start call.
     */
    public static void execute(Runnable task) {
        start(null, task);
    }

    public static void run(Lifecycle lifecycle, Object task) {
        start(lifecycle, task);
    }

    public static void runWithLifecycle(Lifecycle lifecycle, Object task) {
        start(lifecycle, task);
    }

    public static void runWithResult(Lifecycle lifecycle, Object task) {
        start(lifecycle, task);
    }

    public static void runTask(Lifecycle lifecycle, Object task) {
        start(lifecycle, task);
    }

    public static void runAsync(Runnable task) {
        start(null, task);
    }

    public static void runAsync(Object task) {
        start(null, task);
    }

    public static void runInBackground(Object task) {
        start(null, task);
    }

    /** Runs the work on the main thread after the delay (none given: at once). */
    public static void runDelayed(Lifecycle lifecycle, Runnable work) {
        onMain(lifecycle, work, 0);
    }

    /**
     * Here the delay is already in milliseconds; the TimeUnit overloads convert first.
     */
    public static void runDelayed(Lifecycle lifecycle, Runnable work, long delay) {
        onMain(lifecycle, work, delay);
    }

    public static void runDelayed(Lifecycle lifecycle, Runnable work, long delay, TimeUnit unit) {
        onMain(lifecycle, work, unit.toMillis(delay));
    }

    public static void post(Lifecycle lifecycle, Runnable work) {
        onMain(lifecycle, work, 0);
    }

    public static void postDelayed(Lifecycle lifecycle, Runnable work, long delay, TimeUnit unit) {
        // Same as runDelayed with a TimeUnit, including truncation below one millisecond.
        onMain(lifecycle, work, unit.toMillis(delay));
    }
}
