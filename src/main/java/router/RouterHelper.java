package router;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.AutoRegister;

/**
 * The router set-up: starts ARouter for the application, with the route tables of this build
 * registered first, as ARouter's Gradle plugin has its init do.
 */
public final class RouterHelper {

    public static void init(Application application) {
        AutoRegister.load();
        ARouter.init(application);
    }
}
