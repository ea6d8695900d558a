/*
 * Static helpers for the album screens: dp conversion and screen size from the system display
 * metrics, count formatting through Util, keyboard show and hide through KeyboardUtils, and
 * detaching a view from its parent. Several methods are aliases that forward to one of these.
 */
package app.draft;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import cn.garbevel.common.utils.Util;

import util.KeyboardUtils;

/**
 * The view helpers of the album screens: dp and screen sizes, counts shown as "1.2万", the soft
 * keyboard, and detaching a reused player view. The int fields are the constants the screens read
 * (all 0).
 */
public final class VideoViewPool {
    public static final int poolSize = 0;
    public static final int POOL_SIZE = 0;
    public static final int capacity = 0;
    public static final int count = 0;
    public static final int flag = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INT = 0;
    public static final int screenWidth = 0;

    public static float dpToPx(float dp) {
        // Uses the system Resources' density, not an activity's. For example, 4dp at density 2.75
        // gives 11.0 px, returned unrounded.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }

    public static float dp2px(float dp) {
        return dpToPx(dp);
    }

    public static Point screenSize() {
        // Width and height are read from the system display metrics in pixels at the time of the
        // call.
        return new Point(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    public static Point getScreenSize() {
        return screenSize();
    }

    public static String formatCount(long count) {
        return Util.handleNumberStr(count);
    }

    public static void showSoftInput(View view) {
        KeyboardUtils.showKeyboard(view);
    }

    public static void showKeyboard(View view) {
        showSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void handleEditorAction(View view) {
        hideSoftInput(view);
    }

    /**
     * Like handleEditorAction and pauseVisibleVideos, this only hides the soft keyboard through
     * the given view.
     */
    public static void release(View view) {
        hideSoftInput(view);
    }

    public static void pauseVisibleVideos(View view) {
        hideSoftInput(view);
    }

    public static void removeFromParent(View view) {
        // A null view, or a parent that is not a ViewGroup, leaves the view where it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
