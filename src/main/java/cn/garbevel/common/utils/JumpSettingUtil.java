package cn.garbevel.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Written from its callers (the class was missing): opens the system page of this app's settings,
 * where the user turns notifications on.
 */
public final class JumpSettingUtil {

    public static Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void jumpSettingActivity(Context context) {
        context.startActivity(getAppDetailSettingIntent(context));
    }
}
