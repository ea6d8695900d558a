package app.util2;

import android.content.Context;

import cn.garbevel.common.base.BaseApplication;

/**
 * Written from its caller (the class was missing; FloatingWindowManager): the application context
 * for code that has no activity at hand.
 */
public final class AppContextHolder {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
