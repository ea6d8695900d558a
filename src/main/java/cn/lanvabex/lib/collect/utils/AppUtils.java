package cn.lanvabex.lib.collect.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The name of the process with the given id, or null when it is not among the running ones.
 */
public final class AppUtils {

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
