// Stand-in for Umeng push 6.4+'s com.umeng.message.tag.TagManager (the push SDK the code was written for;
// the registry serves only 6.0.1): keeps the device's tags here (no server of the vendor) and answers
// each call on the main thread.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    /** A device carries at most this many tags. */
    private static final int MAX_TAGS = 1024;
    private final Set<String> tags = new LinkedHashSet<>();

    public void addTags(UPushTagCallback<ITagManager.Result> callback, String... add) {
        boolean ok;
        int remain;
        synchronized (tags) {
            ok = tags.size() + add.length <= MAX_TAGS;
            if (ok) tags.addAll(Arrays.asList(add));
            remain = MAX_TAGS - tags.size();
        }
        ITagManager.Result result = new ITagManager.Result(ok ? "ok" : "fail", remain);
        boolean success = ok;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMessage(success, result));
    }
}
