// Stand-in for Umeng verify's com.umeng.umverify.listener.UMTokenResultListener (not served).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
