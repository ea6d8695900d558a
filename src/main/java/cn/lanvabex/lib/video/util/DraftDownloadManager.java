/*
 * Collects a record's network resources that have both a URL and a local path but no file at that
 * path, then downloads them one after another with OkHttp on a new thread, writing each to its
 * local path. Listener calls after onStart are posted to the main thread. A record with nothing
 * missing completes synchronously. The shared cancel flag and the current call let cancel stop the
 * active download, which is then reported as a removal instead of an error.
 */
package cn.lanvabex.lib.video.util;

import android.os.Handler;
import android.os.Looper;

import cn.lanvabex.lib.video.bean.VideoEditRecord;
import cn.lanvabex.lib.voice.bean.NetResources;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the network files a draft uses (music and the like) whose local copies are gone, before
 * the draft opens in the editor. A draft with all files present completes at once.
 */
public class DraftDownloadManager {
    private static final DraftDownloadManager INSTANCE = new DraftDownloadManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the worker thread and the caller of cancel touch them from different
     * threads. The flag is shared by all downloads and reset each time a download starts.
     */
    private volatile Call call;
    private volatile boolean cancelled;

    /** The progress of a draft's download; the old state 0 means nothing was running before. */
    public interface DownloadListener {
        void onStart(Progress progress, int oldState);

        void onProgress(Progress progress, int progressPercentage);

        void onError(Progress progress);

        void onComplete(VideoEditRecord record);

        void onRemove(Progress progress);
    }

    public static DraftDownloadManager getInstance() {
        return INSTANCE;
    }

    public void downloadDraft(VideoEditRecord record, DownloadListener listener) {
        List<NetResources> missing = new ArrayList<>();
        for (NetResources resource : record.getNetResources()) {
            // Resources without a URL or without a path are skipped, as are those whose file
            // already exists.
            if (resource.getNetUrl() != null && resource.getLocalPath() != null && !new File(resource.getLocalPath()).exists()) {
                missing.add(resource);
            }
        }
        if (missing.isEmpty()) {
            // Called on the caller's thread, not posted, so completion arrives before
            // downloadDraft returns.
            listener.onComplete(record);
            return;
        }
        cancelled = false;
        Progress progress = new Progress();
        progress.status = Progress.LOADING;
        // onStart, unlike the later callbacks, runs on the caller's thread.
        listener.onStart(progress, Progress.NONE);
        new Thread(() -> {
            for (int i = 0; i < missing.size() && !cancelled; i++) {
                if (!fetch(missing.get(i))) {
                    // A failure that follows cancel ends the loop quietly, so it is reported
                    // through onRemove rather than onError.
                    if (cancelled) {
                        break;
                    }
                    progress.status = Progress.ERROR;
                    main.post(() -> listener.onError(progress));
                    return;
                }
                // Progress counts finished files, not bytes. With 3 missing files, integer
                // division gives 33, 66 and 100 percent.
                int percent = (i + 1) * 100 / missing.size();
                progress.fraction = percent / 100f;
                // Every post shares the same Progress object, so a listener reads whatever
                // fraction and status it holds when the post runs.
                main.post(() -> listener.onProgress(progress, percent));
            }
            progress.status = cancelled ? Progress.NONE : Progress.FINISH;
            main.post(() -> {
                // The flag is read again on the main thread, so a cancel that arrives after the
                // last file still turns completion into onRemove.
                if (cancelled) {
                    listener.onRemove(progress);
                } else {
                    listener.onComplete(record);
                }
            });
        }).start();
    }

    private boolean fetch(NetResources resource) {
        File target = new File(resource.getLocalPath());
        if (target.getParentFile() != null) {
            // The result of mkdirs is not checked. If the folder is missing, FileOutputStream
            // throws, and the catch turns that into false.
            target.getParentFile().mkdirs();
        }
        try {
            call = client.newCall(new Request.Builder().url(resource.getNetUrl()).build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // Copies until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            // Removes a partly written file so that a later check sees it as missing again.
            target.delete();
            return false;
        }
    }

    /**
     * Setting the flag first stops the loop before the next file. Cancelling the call aborts the
     * request in progress, which fetch then reports as false.
     */
    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    public void cancelDownload() {
        cancel();
    }
}
