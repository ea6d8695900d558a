// Stand-in for Alibaba RPVerify (com.alibaba.security.realidentity.RPVerify, not served): real-person
// auth cannot run here, so every start answers "not verified" on the main thread.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    public static void start(Context context, String token, RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(RPResult.AUDIT_NOT, "-1", "not verified"));
    }
}
