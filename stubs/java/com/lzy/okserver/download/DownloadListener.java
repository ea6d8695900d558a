// Stand-in for OkServer's com.lzy.okserver.download.DownloadListener (not served). onFinish comes in two
// forms because the app overrides both; the Object one hands on to the File one.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public void onStart(Progress progress) {
    }

    public void onProgress(Progress progress) {
    }

    public void onError(Progress progress) {
    }

    public void onFinish(Object file, Progress progress) {
        onFinish((File) file, progress);
    }

    public void onFinish(File file, Progress progress) {
    }

    public void onRemove(Progress progress) {
    }
}
