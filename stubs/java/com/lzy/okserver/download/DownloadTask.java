// Stand-in for OkServer's com.lzy.okserver.download.DownloadTask (not served): downloads a URL into a
// file with the served OkHttp 3, reporting progress to its listeners on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    public final Progress progress = new Progress();
    public final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Request<File, ?> request;

    public static DownloadTask create(String tag, Request<File, ?> request) {
        return new DownloadTask(tag, request);
    }

    private DownloadTask(String tag, Request<File, ?> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        String path = request.getUrl().replaceAll("[?#].*", "");
        progress.fileName = path.substring(path.lastIndexOf('/') + 1);
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /**
     * Nothing is stored here; in OkServer, save writes the task's progress to its download
     * database.
     */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    /** Drops the listener registered under this tag. */
    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Starts the download from the beginning. */
    public void restart() {
        progress.currentSize = 0;
        progress.status = Progress.WAITING;
        XExecutor.POOL.execute(this);
    }

    @Override
    public void run() {
        File file = new File(progress.folder, progress.fileName);
        progress.filePath = file.getAbsolutePath();
        progress.status = Progress.LOADING;
        post(l -> l.onStart(progress));
        // No Range header is sent, so every run fetches the whole file; OkServer resumes from the
        // bytes already saved.
        try (Response response = OkGo.getOkHttpClient().newCall(request.generateRequest()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) throw new java.io.IOException("HTTP " + response.code());
            progress.totalSize = body.contentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    progress.currentSize += n;
                    progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                    // Progress is posted after every chunk here, whereas OkGo throttles progress
                    // updates to a refresh interval.
                    post(l -> l.onProgress(progress));
                }
            }
            progress.status = Progress.FINISH;
            progress.fraction = 1;
            post(l -> l.onFinish((Object) file, progress));
        } catch (Exception e) {
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(l -> l.onError(progress));
        }
    }

    private void post(java.util.function.Consumer<DownloadListener> call) {
        HttpUtils.runOnUiThread(() -> {
            for (DownloadListener l : listeners.values()) call.accept(l);
        });
    }
}
