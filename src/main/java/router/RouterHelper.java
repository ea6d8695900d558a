package router;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/** Stands in for the missing router set-up: starts ARouter for the application. */
public final class RouterHelper {

    public static void init(Application application) {
        ARouter.init(application);
    }
}
