package v4;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Written from its callers (the class was missing): a shrunk name for ARouter's entry points, as
 * the callers use them (c() gets the router, a(path) builds a route, e(target) injects the
 * autowired fields, f(service) looks up a service). app.router2.a_2 is the same thing.
 */
public final class a_2 {

    public static ARouter c() {
        return ARouter.getInstance();
    }

    public static Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }

    public static void e(Object target) {
        ARouter.getInstance().inject(target);
    }

    public static <T> T f(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
