package cn.garbevel.common.task;

import androidx.lifecycle.Lifecycle;

import java.util.concurrent.TimeUnit;

/**
 * The scheduler: runs work on the main thread, after the delay if one is given, while the owner
 * lives.
 */
public final class LifecycleScheduler {

    public static void schedule(Lifecycle lifecycle, Runnable work) {
        LifecycleTaskRunner.onMain(lifecycle, work, 0);
    }

    public static void schedule(Lifecycle lifecycle, Runnable work, long delay, TimeUnit unit) {
        LifecycleTaskRunner.onMain(lifecycle, work, unit.toMillis(delay));
    }
}
