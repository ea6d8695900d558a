// Stand-in for the QQ OpenSDK's com.tencent.tauth.Tencent (not served): a share goes to the QQ app
// (com.tencent.mobileqq or TIM, when the package manager has one) as an activity started for a
// result, and QQ's answer, handed back through onActivityResultData, reaches the listener as the
// SDK's does: OK is onComplete, cancelled is onCancel. Without QQ the share ends in onError. No
// session is valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return true;
        }
        try {
            String response = data == null ? null : data.getStringExtra("key_response");
            listener.onComplete(new JSONObject(response == null ? "{\"ret\":0}" : response));
        } catch (Exception e) {
            listener.onError(new UiError(-4, "bad response", String.valueOf(e)));
        }
        return true;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    private static void share(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        String qq = installed(activity, "com.tencent.mobileqq") ? "com.tencent.mobileqq" : installed(activity, "com.tencent.tim") ? "com.tencent.tim" : null;
        if (qq == null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(qq).putExtras(params);
        activity.startActivityForResult(intent, requestCode);
    }

    private static boolean installed(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
