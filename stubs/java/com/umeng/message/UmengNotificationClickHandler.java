// Stand-in for Umeng push 6.4+'s com.umeng.message.UmengNotificationClickHandler (the push SDK the code was
// written for; the registry serves only 6.0.1): a clicked notification does what its after_open says
// (go_custom: dealWithCustomAction, go_url: opens the url, go_activity: opens the activity, else opens
// the app); a dismissed one does nothing.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        if (!msg.clickOrDismiss) {
            return;
        }
        Intent intent;
        if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
            return;
        } else if ("go_url".equals(msg.after_open)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
        } else if ("go_activity".equals(msg.after_open)) {
            intent = new Intent().setClassName(context, msg.activity);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
