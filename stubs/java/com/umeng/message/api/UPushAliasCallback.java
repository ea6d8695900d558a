// Stand-in for Umeng push 6.4+'s com.umeng.message.api.UPushAliasCallback (the push SDK the code was
// written for; the registry serves only 6.0.1): the answer of PushAgent.setAlias.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean success, String message);
}
