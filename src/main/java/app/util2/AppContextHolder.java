package app.util2;

import android.content.Context;

import cn.garbevel.common.base.BaseApplication;

/**
 * The application context for code that has no activity at hand.
 */
public final class AppContextHolder {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
