// Stand-in for OkGo's com.lzy.okgo.db.UploadManager (not served): keeps the upload records in memory.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UploadManager {
    private static final UploadManager instance = new UploadManager();
    private final Map<String, Progress> records = new ConcurrentHashMap<>();

    public static UploadManager getInstance() {
        return instance;
    }

    public boolean replace(Progress progress) {
        records.put(progress.tag, progress);
        return true;
    }

    public Progress get(String tag) {
        return records.get(tag);
    }
}
