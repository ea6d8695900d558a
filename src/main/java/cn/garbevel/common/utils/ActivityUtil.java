package cn.garbevel.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/** The activity helper. */
public final class ActivityUtil {

    /** True when the top activity of the app's task is the named one of the given package. */
    public static boolean isTopActivity(Activity activity, String packageName, String simpleName) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top.getPackageName().equals(packageName) && top.getClassName().endsWith("." + simpleName);
    }
}
