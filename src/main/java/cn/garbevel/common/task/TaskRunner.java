package cn.garbevel.common.task;

import androidx.lifecycle.Lifecycle;

/** Stands in for the missing task runner under this name: the runner of LifecycleTaskRunner. */
public final class TaskRunner {

    public static void execute(Lifecycle lifecycle, Object task) {
        LifecycleTaskRunner.start(lifecycle, task);
    }
}
