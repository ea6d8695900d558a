// Stand-in for Umeng push 6.4+'s com.umeng.message.api.UPushRegisterCallback (the push SDK the code was
// written for; the registry serves only 6.0.1): the answer of PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
