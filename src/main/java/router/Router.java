package router;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter under the name the callers use; inject fills a screen's @Autowired fields.
 */
public final class Router {
    public static ARouter getInstance() {
        return ARouter.getInstance();
    }

    public static void inject(Object target) {
        ARouter.getInstance().inject(target);
    }
}
