// Stand-in for OkServer's com.lzy.okserver.upload.UploadTask (not served): sends its request with the
// served OkHttp 3, reporting upload progress and the converted response to its listeners on the main thread.
package com.lzy.okserver.upload;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.task.XExecutor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadTask<T> implements Runnable {
    public final Progress progress = new Progress();
    public final Map<Object, UploadListener<T>> listeners = new ConcurrentHashMap<>();
    private final Request<T, ?> request;
    private volatile okhttp3.Call call;

    public UploadTask(String tag, Request<T, ?> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    public UploadTask<T> register(UploadListener<T> listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    /**
     * Nothing is stored here; OkServer's save writes the progress to its upload database.
     */
    public UploadTask<T> save() {
        return this;
    }

    public UploadTask<T> start() {
        progress.status = Progress.WAITING;
        XExecutor.POOL.execute(this);
        return this;
    }

    /** Cancels a running send and tells the listeners the task is gone. */
    public UploadTask<T> remove() {
        // The task stays in OkUpload's map and no stored record is deleted, unlike OkServer; NONE
        // also keeps taskEnded from dropping it.
        progress.status = Progress.NONE;
        okhttp3.Call c = call;
        if (c != null) c.cancel();
        post(l -> l.onRemove(progress));
        return this;
    }

    @Override
    public void run() {
        progress.status = Progress.LOADING;
        post(l -> l.onStart(progress));
        okhttp3.Request req = request.generateRequest();
        RequestBody body = req.body();
        if (body != null) req = req.newBuilder().method(req.method(), counting(body)).build();
        call = OkGo.getOkHttpClient().newCall(req);
        try (Response response = call.execute()) {
            T result = request.getConverter().convertResponse(response);
            progress.status = Progress.FINISH;
            post(l -> l.onFinish(result, progress));
        } catch (Throwable e) {
            if (progress.status != Progress.NONE) {
                progress.status = Progress.ERROR;
                progress.exception = e;
                post(l -> l.onError(progress));
            }
        }
        OkUpload.getInstance().taskEnded();
    }

    private RequestBody counting(RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                progress.totalSize = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        progress.currentSize += byteCount;
                        progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                        // Progress is posted for every write here, whereas OkGo throttles progress
                        // updates to a refresh interval.
                        post(l -> l.onProgress(progress));
                    }
                });
                body.writeTo(counted);
                counted.flush();
            }
        };
    }

    private void post(Consumer<UploadListener<T>> call) {
        HttpUtils.runOnUiThread(() -> {
            for (UploadListener<T> l : listeners.values()) call.accept(l);
        });
    }
}
