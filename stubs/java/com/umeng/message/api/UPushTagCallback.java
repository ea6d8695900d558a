// Stand-in for Umeng push 6.4+'s com.umeng.message.api.UPushTagCallback (the push SDK the code was written
// for; the registry serves only 6.0.1): the answer of a tag call.
package com.umeng.message.api;

public interface UPushTagCallback<T> {
    void onMessage(boolean success, T result);
}
