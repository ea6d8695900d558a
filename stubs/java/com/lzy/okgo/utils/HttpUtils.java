// Stand-in for OkGo's com.lzy.okgo.utils.HttpUtils (not served).
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }

    public static void runOnUiThread(Runnable runnable) {
        // Runs immediately on the main thread; OkGo always posts.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else main.post(runnable);
    }
}
