package cn.garbevel.common.task;

import androidx.lifecycle.Lifecycle;

/** The runner of LifecycleTaskRunner under another name. */
public final class TaskRunner {

    public static void execute(Lifecycle lifecycle, Object task) {
        LifecycleTaskRunner.start(lifecycle, task);
    }
}
