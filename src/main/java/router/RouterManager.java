package router;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Written from its caller TopicDetailActivity (the class was missing): ARouter under the name the
 * caller uses.
 */
public final class RouterManager {
    public static ARouter getInstance() {
        return ARouter.getInstance();
    }
}
