package cn.garbevel.lanvabex.util;

import android.app.Activity;

import cn.garbevel.common.utils.SystemBarUtils;

/**
 * The status bar style the base activities give each screen after its layout is set, a white bar
 * with dark or light text.
 */
public final class ActivityStyler {

    private ActivityStyler() {
    }

    public static void apply(Activity activity, boolean darkFont) {
        SystemBarUtils.setStatusBarColor(activity, android.R.color.white, darkFont);
    }
}
