package router;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter under the name the caller uses.
 */
public final class RouterManager {
    public static ARouter getInstance() {
        return ARouter.getInstance();
    }
}
