package router;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Written from its callers (the class was missing; ActDetailActivity names it app.router2.Router):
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
