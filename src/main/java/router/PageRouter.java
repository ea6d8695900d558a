package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The router the callers build their routes on, which is ARouter (getInstance().build(path), or
 * build(path) directly).
 */
public final class PageRouter {

    public static ARouter getInstance() {
        return ARouter.getInstance();
    }

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
}
