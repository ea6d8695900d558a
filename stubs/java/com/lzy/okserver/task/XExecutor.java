// Stand-in for OkServer's com.lzy.okserver.task.XExecutor (not served): the pool the tasks run on.
package com.lzy.okserver.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XExecutor {
    public static final ExecutorService POOL = Executors.newFixedThreadPool(3);

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
