/*
 * Configures the status bar and navigation bar through the ImmersionBar library. Each method
 * starts a new builder for the given activity, sets its options, and applies them with init(), so
 * calls made later override earlier ones. The status bar height is read once from the system
 * dimension resource and kept in a static field, with -1 meaning not yet read. The navigation bar
 * height is taken from the library and reported only when that bar sits at the bottom.
 */
package cn.garbevel.common.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorRes;

import cn.garbevel.common.base.BaseApplication;

import com.gyf.immersionbar.ImmersionBar;

@SuppressLint("InlinedApi")
public class SystemBarUtils {

    private static final String TAG = "SystemBarUtils";

    /**
     * Shared cache for getStatusHeight; -1 means the value has not been read yet.
     */
    private static int mStatusHeight = -1;

    /* focus on android:fitsSystemWindows */
    public static void fitSystemWindow(Activity activity, boolean fitSystemWindow, @ColorRes int statusBarColor){
        // When fitSystemWindow is true, content is laid out below the status bar and the area
        // behind the bar is filled with the given color resource.
        ImmersionBar.with(activity)
                .fitsSystemWindows(fitSystemWindow,statusBarColor)
                .init();
    }

    public static void tintSystemBar(Activity activity, int color) {

    }

    public static void titleBar(Activity activity, View titleBarView) {
        ImmersionBar.with(activity)
                .titleBar(titleBarView)
                .init();
    }

    /**
     * 获取导航栏高度，导航栏不在底部时返回0
     */
    public static int getNavigationBarHeight(Activity activity) {
        // A bar placed on the side, such as in landscape, gives 0, so callers can use the result
        // directly as bottom padding.
        if (!ImmersionBar.isNavigationAtBottom(activity)) return 0;
        return ImmersionBar.getNavigationBarHeight(activity);
    }

    /**
     * 获取状态栏高度，结果会被缓存
     */
    public static int getStatusHeight() {

        // If the identifier lookup finds nothing, the field stays -1, so -1 is returned and the
        // lookup runs again on the next call.
        if (mStatusHeight != -1) {
            return mStatusHeight;
        }
        // Any exception from the lookup caches 20dp converted to pixels for this device's density.
        try {
            Resources res = BaseApplication.getInstance().getResources();
            int rid = res.getIdentifier("status_bar_height", "dimen", "android");
            if (rid > 0) {
                mStatusHeight = res.getDimensionPixelOffset(rid);
            }
        } catch (Exception e) {
            // 获取失败时返回20dp
            mStatusHeight = Util.dpToPx(BaseApplication.getInstance(), 20);
        }
        return mStatusHeight;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity, boolean on) {
    }

    /**
     * 设置状态栏颜色及字体深浅
     */
    public static void setStatusBarColor(Activity activity, int color, boolean isFontDark) {
        // The color and the dark-font flag go to the library together with a 0.2f status-bar
        // alpha, and content is kept below the bar.
        ImmersionBar.with(activity)
                .statusBarColor(color)
                .statusBarDarkFont(isFontDark, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Same as the int overload, but the library parses the color from a string.
     */
    public static void setStatusBarColor(Activity activity, String color, boolean isFontDark) {
        ImmersionBar.with(activity)
                .statusBarColor(color)
                .statusBarDarkFont(isFontDark, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    public static void setStatusBarTransparent(Activity activity, boolean isLightMode) {
        // Content draws under a transparent bar; isLightMode is passed as the dark-font flag, so
        // true gives dark status icons.
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(isLightMode)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * Same as the two-argument overload, and also lets the library adjust the layout when the
     * keyboard opens, using the given soft input mode.
     */
    public static void setStatusBarTransparent(Activity activity, boolean isLightMode, int keyboardMode) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(isLightMode)
                .keyboardEnable(true, keyboardMode)
                .fitsSystemWindows(false)
                .init();
    }

    /* 恢复系统默认风格，沉浸式还是需要的，解决状态栏的颜色和title一致 */
    public static void setStatusBarDefault(Activity activity) {
        // White bar with dark icons, and content fitted below it.
        ImmersionBar.with(activity)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }
}
