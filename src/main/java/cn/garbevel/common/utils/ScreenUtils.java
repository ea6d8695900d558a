/*
 * Reads display sizes and density from a context's metrics, falling back to the application when
 * the context is null. The real-height and status-bar methods need a non-null context.
 */
package cn.garbevel.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.garbevel.common.base.BaseApplication;

/** The screen-size helper. */
public final class ScreenUtils {

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context : BaseApplication.getInstance()).getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        // Rounded to the nearest whole pixel for positive dp. By contrast, dp2px below returns the
        // unrounded float and always uses the application's metrics.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static float dp2px(float dp) {
        return dp * metrics(null).density;
    }

    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getWindowWidth(Context context) {
        // Gives the same value as getScreenWidth.
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the system bars, so this can exceed getScreenHeight, whose
        // heightPixels may leave out the navigation bar.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static Point getScreenSize() {
        DisplayMetrics dm = metrics(null);
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the framework has no such dimension, and the method then
        // gives 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
