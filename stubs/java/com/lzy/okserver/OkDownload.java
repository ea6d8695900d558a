// Stand-in for OkServer's com.lzy.okserver.OkDownload (not served): one download task per tag.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {
    private static final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private static final OkDownload instance = new OkDownload();

    public static OkDownload getInstance() {
        return instance;
    }

    public DownloadTask getTask(String tag) {
        return tasks.get(tag);
    }

    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        return tasks.computeIfAbsent(tag, t -> DownloadTask.create(t, request));
    }
}
