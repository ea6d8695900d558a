/*
 * Tracks activity lifecycle for the whole app once registered as
 * Application.ActivityLifecycleCallbacks. It keeps a weak reference to the last resumed activity
 * and a count of started activities, which decides foreground versus background. Changes are
 * reported to the LoadingView callback: showEmpty on the first activity creation, showError when
 * the started count rises to one, showLoading when it falls to zero, and hideLoading when a
 * task-root activity is destroyed. Creating an activity whose class name contains MainActivity
 * also runs a day-streak check that may prompt the user to enable notifications.
 */
package cn.garbevel.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import cn.garbevel.common.R;
import cn.garbevel.common.utils.BadgeUtil;
import cn.garbevel.common.widget.PushPermissionDialog;
import cn.garbevel.common.xlog.xLog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import analytics.Analytics;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

  /**
   * Weak, so the tracker does not keep a finished activity alive. getCurrentActivity returns null
   * before any resume or once the activity is collected.
   */
  private WeakReference<Activity> currentActivityRef;
  /**
   * Activities between onActivityStarted and onActivityStopped; 0 means background. Example: A
   * starts (1), B starts (2), A stops (1), so the app stays in the foreground during the switch.
   */
  private int startedCount;
  private boolean awaitingResume = true;

  public AppLifecycleTracker(LoadingView callback) {
    this.callback = callback;
  }

  private LoadingView callback;

  public final Activity getCurrentActivity() {
    return currentActivityRef != null ? currentActivityRef.get() : null;
  }

  public final boolean isInBackground() {
    return !isForeground;
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    xLog.v("xng_activity_life", "app lifecycle onActivityPaused--->" + activity.getLocalClassName());
  }

  private volatile boolean firstActivityCreated = false;

  private String lastStoppedActivity = "";
  /**
   * Written from the start/stop callbacks and read by isInBackground; volatile so a reader on
   * another thread sees the latest value.
   */
  private volatile boolean isForeground = false;

  @RequiresApi(api = Build.VERSION_CODES.O)
  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    xLog.v("xng_activity_life", "app lifecycle onActivityCreated--->" + activity.getLocalClassName());
    // The flag is never reset, so this block runs for the first activity created in the process
    // only.
    if (!firstActivityCreated) {
      firstActivityCreated = true;
      if (callback != null) {
        callback.showEmpty();
        // 重置角标
        BadgeUtil.resetBadgeCount(activity, R.drawable.me_public_success_icon);
      }
    }
    // Matches by class-name substring, so any activity whose name contains MainActivity triggers
    // the check.
    if (activity.getClass().getName().contains("MainActivity")) {
      checkPushPermission(activity);
    }
  }

  /**
   * 通知权限未开启时统计连续登录天数，第三天提示打开通知
   */
  private void checkPushPermission(Activity activity) {
    // Nothing is read or stored while notifications are enabled.
    boolean isPushNotify =
      NotificationManagerCompat.from(activity).areNotificationsEnabled();
    if (!isPushNotify){
      String saveData = Analytics.getString("save_login_data");
      boolean changeData = Analytics.getBoolean("is_change_data");
      xLog.d("xng_activity_life","checkPushPermission1: "+saveData);
      SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
      int continuityLoginDay = Analytics.getInt("continuity_login_day");
      Calendar calendar= Calendar.getInstance();
      String format = simple.format(calendar.getTime());
      // is_change_data set means a visit was already counted. On a new calendar day the flag is
      // cleared. If the expected day in save_login_data is not today, the stored streak is reset
      // to 0 and tomorrow becomes the expected day.
      if (changeData){
        String s = Analytics.getString("save_current_data");
        SimpleDateFormat simple2= new SimpleDateFormat("yyyy-MM-dd");
        String s2 = simple2.format(new Date()).toString();
        if (s.equals(s2)){
          xLog.d("xng_activity_life","checkPushPermission today");
        }else {
          Analytics.put("is_change_data", Boolean.FALSE);
          if (!TextUtils.equals(saveData,format)){
          Analytics.put("save_current_data",format);
          Analytics.put("continuity_login_day",0);
          calendar.add(Calendar.DATE,1);
            xLog.d("xng_activity_life","checkPushPermission2: "+simple.format(calendar.getTime()));
          Analytics.put("save_login_data",simple.format(calendar.getTime()));
          xLog.d("xng_activity_life","checkPushPermission duan");
        }else {
            xLog.d("xng_activity_life","checkPushPermission wei duan");
          }
        }
      }
      // Counts today when it is the expected next day or on first run. Example: day 1 stores count
      // 1 and expects day 2; day 2 matches and stores 2; day 3 reads 2, shows the prompt and
      // stores 3. A second launch on the same day is not counted, because saveData already points
      // to tomorrow.
      if (TextUtils.equals(saveData,format)||TextUtils.isEmpty(saveData)){
        Analytics.put("save_current_data",format);
        calendar.add(Calendar.DATE,1);
        xLog.d("xng_activity_life","checkPushPermission2: "+simple.format(calendar.getTime()));
        Analytics.put("save_login_data",simple.format(calendar.getTime()));
        xLog.d("xng_activity_life","checkPushPermission3: "+continuityLoginDay);
        // Only the exact value 2 triggers, so the prompt shows once per streak, on its third day.
        if (continuityLoginDay==2){
          PushPermissionDialog.show(activity);
          Toast.makeText(activity, "想要【小红点】通知吗？您可以去设置页面打开哦~", Toast.LENGTH_LONG).show();
        }
        Analytics.put("continuity_login_day",continuityLoginDay+1);
        Analytics.put("is_change_data", Boolean.TRUE);
      }
    }
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    xLog.v("xng_activity_life", "app lifecycle onActivityDestroyed--->" + activity.getLocalClassName());
    // Only the destruction of the task root reports hideLoading.
    if (activity.isTaskRoot()) {
      if (callback != null) {
        callback.hideLoading();
      }
    }
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    xLog.v("xng_activity_life", "app lifecycle onActivityResumed--->" + activity.getLocalClassName());
    // Replaced on every resume, so it always refers to the most recently resumed activity.
    currentActivityRef = new WeakReference<Activity>(activity);

    // Clears the stop marker set in onActivityStopped once any activity resumes.
    if (awaitingResume || !TextUtils.isEmpty(lastStoppedActivity)) {
      awaitingResume = false;
      lastStoppedActivity = "";
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    xLog.v("xng_activity_life", "app lifecycle onActivitySaveInstanceState--->" + activity.getLocalClassName());
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  @Override
  public final void onActivityStarted(Activity activity) {
    xLog.v("xng_activity_life", "app lifecycle onActivityStarted--->" + activity.getLocalClassName());

    // Only the 0-to-1 transition reports foreground and resets the badge.
    if (++startedCount == 1) {
      isForeground = true;
      xLog.v("xng_activity_life", "app lifecycle 进入前台");
      if (callback != null) {
        callback.showError();
        BadgeUtil.resetBadgeCount(activity, R.drawable.me_public_success_icon);
      }
    }
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    xLog.v("xng_activity_life", "app lifecycle onActivityStopped--->" + activity.getLocalClassName());
    lastStoppedActivity = activity.getLocalClassName();
    // Only the drop to 0 reports background through showLoading.
    if (--startedCount == 0) {
      isForeground = false;
      xLog.v("xng_activity_life", "app lifecycle 进入后台");
      if (callback != null) {
        callback.showLoading();
      }
    }
  }
}
