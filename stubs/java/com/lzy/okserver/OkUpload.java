// Stand-in for OkServer's com.lzy.okserver.OkUpload (not served): one upload task per tag, and the
// listeners told when every task has ended.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.task.XExecutor;
import com.lzy.okserver.upload.UploadTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OkUpload {
    private static final OkUpload instance = new OkUpload();
    private final Map<String, UploadTask<?>> taskMap = new ConcurrentHashMap<>();
    private final List<XExecutor.OnAllTaskEndListener> endListeners = new CopyOnWriteArrayList<>();

    public static OkUpload getInstance() {
        return instance;
    }

    public static <T> UploadTask<T> request(String tag, Request<T, ? extends Request> request) {
        return (UploadTask<T>) instance.taskMap.computeIfAbsent(tag, t -> new UploadTask<>(t, request));
    }

    public Map<String, UploadTask<?>> getTaskMap() {
        return taskMap;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        endListeners.add(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        endListeners.remove(listener);
    }

    /** Called by a task when it has ended; the last one to end tells the listeners. */
    public void taskEnded() {
        taskMap.values().removeIf(t -> t.progress.status == com.lzy.okgo.model.Progress.FINISH
                || t.progress.status == com.lzy.okgo.model.Progress.ERROR);
        if (taskMap.isEmpty()) HttpUtils.runOnUiThread(() -> {
            for (XExecutor.OnAllTaskEndListener l : endListeners) l.onAllTaskEnd();
        });
    }
}
