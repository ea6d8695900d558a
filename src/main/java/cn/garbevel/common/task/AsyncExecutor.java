/*
 * Every method forwards to LifecycleTaskRunner. The execute and run names go to start, which runs
 * the task's background part on a worker thread and delivers the result on the main thread;
 * runDelayed goes to onMain. The overloads that take only a Runnable pass a null lifecycle, so
 * delivery is never skipped for them. A task given as Object may be any kind that
 * LifecycleTaskRunner tells apart.
 */
package cn.garbevel.common.task;

import androidx.lifecycle.Lifecycle;

import java.util.concurrent.TimeUnit;

/**
 * The async executor, with several method names for one call: the same runner as
 * LifecycleTaskRunner.
 */
public final class AsyncExecutor {

    public static void execute(Runnable task) {
        LifecycleTaskRunner.start(null, task);
    }

    public static void execute(Lifecycle lifecycle, Object task) {
        LifecycleTaskRunner.start(lifecycle, task);
    }

    public static void executeWithLifecycle(Lifecycle lifecycle, Object task) {
        LifecycleTaskRunner.start(lifecycle, task);
    }

    public static void runWithLifecycle(Lifecycle lifecycle, Object task) {
        LifecycleTaskRunner.start(lifecycle, task);
    }

    public static void runOnLifecycle(Lifecycle lifecycle, Object task) {
        LifecycleTaskRunner.start(lifecycle, task);
    }

    public static void runTask(Lifecycle lifecycle, Object task) {
        LifecycleTaskRunner.start(lifecycle, task);
    }

    public static void runAsync(Runnable task) {
        LifecycleTaskRunner.start(null, task);
    }

    public static void runInBackground(Runnable task) {
        LifecycleTaskRunner.start(null, task);
    }

    /** Runs the work on the main thread after the delay (none given: at once). */
    public static void runDelayed(Lifecycle lifecycle, Runnable work) {
        LifecycleTaskRunner.onMain(lifecycle, work, 0);
    }

    public static void runDelayed(Lifecycle lifecycle, Runnable work, long delay, TimeUnit unit) {
        // toMillis truncates: 2 SECONDS gives 2000 ms, while 1500 MICROSECONDS gives 1 ms.
        LifecycleTaskRunner.onMain(lifecycle, work, unit.toMillis(delay));
    }
}
