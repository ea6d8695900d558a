/*
 * Watches content changes and treats matching ones as screenshots of the QR code login page. Both
 * onChange variants call handleChange, which decides from the URI text whether a screenshot
 * happened. A detected screenshot shows a toast when a context exists, tracks an event and logs.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import cn.lanvabex.lib.collect.EventTracker;

final class ScreenshotObserver extends ContentObserver {
  final FreemeWxLoginGuideFragment fragment;

  ScreenshotObserver(FreemeWxLoginGuideFragment fragment, Handler handler) {
    super(handler);
    this.fragment = fragment;
  }

  private void handleChange(Uri uri) {
    Log.i("FreemeWxLoginGuide", "ContentObserver onChange triggered, uri: " + uri);
    boolean isScreenshot;
    if (uri != null) {
      String path = uri.toString().toLowerCase();
      if (!path.contains("screenshot") && !path.contains("screen_shot") && !path.contains("screencap")
          && !path.contains("screen-") && !path.contains("截屏") && !path.contains("截图")) {
        isScreenshot = false;
      } else {
        Log.i("FreemeWxLoginGuide", "检测到用户截屏(通过URI): " + uri);
        isScreenshot = true;
      }
    } else {
      // without a uri any media change is treated as a possible screenshot
      Log.i("FreemeWxLoginGuide", "检测到媒体库变化(可能是截屏)");
      isScreenshot = true;
    }
    if (isScreenshot) {
      Fragment target = fragment;
      // A detached fragment has no context, so the toast is skipped while the event is still
      // tracked.
      if (target.getContext() != null) {
        Toast.makeText(target.getContext(), "已截屏，请打开微信扫描", Toast.LENGTH_SHORT).show();
      }
      try {
        HashMap map = new HashMap<>(10);
        map.put("page", "qrcodeLoginPage");
        EventTracker.trackEvent("screenshot", map);
      } catch (Exception e) {
        // tracking failures are ignored
      }
      Log.i("FreemeWxLoginGuide", "用户已截屏，等待切换到微信");
    }
  }

  @Override
  public final void onChange(boolean selfChange) {
    super.onChange(selfChange);
    // This callback carries no URI, so each call counts as a screenshot.
    handleChange(null);
  }

  @Override
  public final void onChange(boolean selfChange, Uri uri) {
    handleChange(uri);
  }
}
