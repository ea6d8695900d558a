package cn.garbevel.common.task;

import androidx.lifecycle.Lifecycle;

/**
 * An executor: a plain Runnable given with a lifecycle is view work and runs on the main thread; a
 * task runs as in LifecycleTaskRunner.
 */
public final class TaskExecutor {

    public static void execute(Lifecycle lifecycle, Runnable work) {
        LifecycleTaskRunner.onMain(lifecycle, work, 0);
    }

    public static void execute(Object task) {
        LifecycleTaskRunner.start(null, task);
    }
}
