/*
 * Runs a NativeFileScanner as an Observable on an IO thread and delivers each emitted media item
 * on the main thread into one list. The listener gets that list once, when the scan either
 * completes or fails. The subscription is bound to the given Lifecycle through AutoDispose, so if
 * the lifecycle ends first the stream is disposed and the listener is never called. Separately,
 * indexOfFolder does a linear lookup of a folder by name.
 */
package app.draft;

import androidx.lifecycle.Lifecycle;

import app.album.drag.MediaListListener;
import album.template.NativeFileScanner;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.bean.Folder;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.ArrayList;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class NativeFilesUtils {
    // Collects the scanned media items and hands the list to the listener on completion or on error.
    public static void loadNativeMaterial(Lifecycle lifecycle, String path, MediaListListener mediaListListener) {
        // The list is filled and read only on the main thread because of observeOn, so no
        // synchronization is needed. A new list is made per call, so separate loads never share
        // results.
        ArrayList arrayList = new ArrayList();
        NativeFileScanner nativeFileScanner = new NativeFileScanner(path);
        // The scan runs on Schedulers.io() and results are observed on the main thread.
        // AutoDispose wraps the finished chain, so disposal cuts off both the scan and its
        // callbacks.
        ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)).apply(new ObservableCreate(nativeFileScanner).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
        proxy.subscribe(new Consumer() {
            @Override
            public void accept(Object item) throws Exception {
                arrayList.add((FetchDraftData.DraftData.MediaBean) item);
            }
        }, new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                // On error the items gathered so far are still handed over, so a partial scan
                // looks to the listener like a shorter complete one; only the log shows the
                // difference.
                StringBuilder sb = new StringBuilder();
                sb.append("getNativeMaterial error:");
                sb.append(((Throwable) throwable).toString());
                xLog.e("NativeFilesUtil", sb.toString());
                MediaListListener listener = mediaListListener;
                if (listener != null) {
                    listener.onMediaListChanged(arrayList);
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // Completion logs the final count and passes the full list. A null listener just
                // means the results are dropped.
                StringBuilder sb = new StringBuilder();
                sb.append("getNativeMaterial action size=");
                sb.append(arrayList.size());
                xLog.v("NativeFilesUtil", sb.toString());
                MediaListListener listener = mediaListListener;
                if (listener != null) {
                    listener.onMediaListChanged(arrayList);
                }
            }
        });
    }

    public static int indexOfFolder(ArrayList<Folder> arrayList, String name) {
        // Returns the first folder whose name matches exactly, with case counted. An empty list or
        // no match gives -1, and a folder with a null name throws a NullPointerException.
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
