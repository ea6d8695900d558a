/*
 * Application that registers an AppLifecycleTracker in onCreate and exposes itself as a static
 * singleton. It adds helpers for the current activity, background state and the network public
 * headers. It is also the tracker's LoadingView callback; the four callbacks are empty here for
 * subclasses to override.
 */
package cn.garbevel.common.base;

import android.app.Activity;
import android.app.Application;

import cn.garbevel.library.net.Config;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

public class BaseApplication extends Application implements LoadingView {

  protected AppLifecycleTracker lifecycleTracker;

  /**
   * Null until onCreate runs; getInstance, getApplication and getAppPackageName depend on it.
   */
  private static BaseApplication instance;

  public static BaseApplication getInstance() {
    return instance;
  }

  public static BaseApplication getApplication() {
    return instance;
  }

  @Override public void onCreate() {
    super.onCreate();
    instance = this;
    lifecycleTracker = new AppLifecycleTracker(this);
    registerActivityLifecycleCallbacks(lifecycleTracker);
  }

  public static void updatePublicHead() {
    Map<String, String> publicHead = Config.getPublicHead();
    if (publicHead == null) {
      publicHead = new HashMap<>();
    }
    // X-IS-TESTER is "true" for any nonzero stored user_type: 1 gives true, 0 gives false.
    publicHead.put("X-IS-TESTER", Analytics.getInt("user_type") != 0 ? "true" : "false");
    Config.setPublicHead(publicHead);
  }

  /**
   * 获取APP的包名
   *
   * @return 包名
   */
  public static String getAppPackageName() {
    return instance.getPackageName();
  }

  public final Activity getCurrentActivity() {
    return lifecycleTracker != null && lifecycleTracker.getCurrentActivity() != null ? lifecycleTracker.getCurrentActivity() : null;
  }

  public final boolean isInBackground() {
    // Reports background when no tracker exists yet.
    return lifecycleTracker != null ? lifecycleTracker.isInBackground() : true;
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showError() {

  }

  @Override
  public void showEmpty() {

  }
}
