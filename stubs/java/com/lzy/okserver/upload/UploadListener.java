// Stand-in for OkServer's com.lzy.okserver.upload.UploadListener (not served).
package com.lzy.okserver.upload;

import com.lzy.okgo.model.Progress;

/**
 * Callbacks are empty here; OkServer declares them abstract.
 */
public abstract class UploadListener<T> {
    public final Object tag;

    public UploadListener(Object tag) {
        this.tag = tag;
    }

    public void onStart(Progress progress) {
    }

    public void onProgress(Progress progress) {
    }

    public void onError(Progress progress) {
    }

    public void onFinish(T t, Progress progress) {
    }

    public void onRemove(Progress progress) {
    }
}
