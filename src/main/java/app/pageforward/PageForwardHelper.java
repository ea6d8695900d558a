package app.pageforward;

import android.content.Context;

import cn.garbevel.common.arouter.pageforward.PageForwardProvide;
import com.alibaba.android.arouter.launcher.ARouter;

public final class PageForwardHelper {
    /**
     * Resolved on first use by either method, then reused by every later call.
     */
    private static PageForwardProvide provider;

    public static void forwardPage(Context context, String url) {
        if (provider == null) {
            // make sure the router instance exists before resolving the provider
            ARouter.getInstance();
            provider = (PageForwardProvide) ARouter.getInstance().build("/router/forward").navigation();
        }
        // If the lookup yields null, this call throws and the next call retries the lookup.
        provider.navigateToUrl(context, url);
    }

    public static void forwardPageWithParam(Context context, String url, String extras) {
        if (provider == null) {
            // make sure the router instance exists before resolving the provider
            ARouter.getInstance();
            provider = (PageForwardProvide) ARouter.getInstance().build("/router/forward").navigation();
        }
        provider.navigateTo(context, url, extras);
    }
}
