/*
 * Static view helpers: converting dp to pixels from system display metrics, reading the screen
 * size once and caching it, throttling clicks globally by the time of the last accepted click, and
 * detaching a VideoView from a FrameLayout parent.
 */
package app.home.util;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.garbevel.common.base.BaseApplication;

import xyz.doikki.videoplayer.player.VideoView;

public final class ViewUtil2 {
    public static final int NONE = 0;
    private static long lastClickTime;
    private static Point screenSize = new Point();

    public static float dpToPx(float dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so on a screen with density 3, dpToPx(16) returns
        // 48.
        return TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static Point getScreenSize() {
        // The screen is measured only while either cached dimension is 0 or less. Later calls
        // return the same Point object, so a caller that changes it changes the cache.
        if (screenSize.x <= 0 || screenSize.y <= 0) {
            WindowManager windowManager = (WindowManager) BaseApplication.getInstance().getSystemService("window");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            Point point = screenSize;
            point.x = displayMetrics.widthPixels;
            point.y = displayMetrics.heightPixels;
        }
        return screenSize;
    }

    /**
     * Returns true when called within throttleTime ms of the last accepted call, and a negative
     * throttleTime becomes 1000. Example: after a call accepted at t=5000 with 1000, a call at
     * 5400 returns true and keeps 5000, and a call at 6200 returns false and records 6200.
     */
    public static boolean isThrottled(long throttleTime) {
        if (throttleTime < 0) {
            throttleTime = 1000;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - lastClickTime;
        // An elapsed time of 0 or less, as within the same millisecond or after the clock was set
        // back, is not throttled and resets the reference time.
        if (elapsed > 0 && elapsed < throttleTime) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    public static void removeFromParent(VideoView videoView) {
        if (videoView == null) {
            return;
        }
        ViewParent parent = videoView.getParent();
        // Only FrameLayout parents are handled; a view under any other parent stays attached.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(videoView);
        }
    }
}
