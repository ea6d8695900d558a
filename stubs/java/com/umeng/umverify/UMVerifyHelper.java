// Stand-in for Umeng verify's com.umeng.umverify.UMVerifyHelper (not served), a sign-in service: one-key
// carrier auth is unavailable here, so getLoginToken answers onTokenFailed (code 600008) and the app
// falls back to manual binding. No carrier is known ("unknown", as the SDK answers without one).
// Only a test may set carrierToken: the token a carrier gives once the user confirms its page.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    private UMTokenResultListener listener;
    public static String carrierToken;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void getLoginToken(Context context, int timeout) {
        UMTokenResultListener l = listener;
        String token = carrierToken;
        if (l != null && token != null) new Handler(Looper.getMainLooper()).post(() ->
                l.onTokenSuccess("{\"code\":\"600000\",\"token\":\"" + token + "\"}"));
        else if (l != null) new Handler(Looper.getMainLooper()).post(() ->
                l.onTokenFailed("{\"code\":\"600008\",\"msg\":\"one-key auth is unavailable\"}"));
    }

    public String getCurrentCarrierName() {
        return "unknown";
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(Object listener) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }
}
