/*
 * Routes to the topic list page by its ARouter path.
 */
package cn.garbevel.common.arouter.live;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the topic list for a result. */
public final class ARouterLive {

    private ARouterLive() {
    }

    public static void openTopicSelect(Activity activity, int requestCode) {
        // The chosen topic returns to activity's onActivityResult under requestCode.
        ARouter.getInstance().build("/topic/list").navigation(activity, requestCode);
    }
}
