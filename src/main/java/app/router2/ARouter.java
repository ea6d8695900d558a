/*
 * Static front for a route table: build turns a path into a Postcard after optional rewriting and
 * group extraction, findProvider resolves services, and inject and navigate hand work to the
 * router core. init2 must run first, since getInstance, reached from build and inject, throws
 * InitException until the initialized flag is set.
 */
package app.router2;

import android.content.Context;

import cn.garbevel.lanvabex.XngApplication;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.alibaba.android.arouter.facade.template.IProvider;

import app.allanix.RouterLogger;

import util.CommonUtils2;

public final class ARouter {
    private static volatile boolean initialized;
    private static volatile ARouter instance;
    public static RouterLogger logger;

    private ARouter() {
    }

    public static Postcard build(String s) {
        RouterCore.getInstance().getClass();
        if (CommonUtils2.isEmptyText(s)) {
            throw new HandlerException("ARouter::Parameter is invalid!");
        } else {
            getInstance().getClass();
            // A registered PathReplaceService may rewrite the path, and the group extraction below
            // uses the rewritten value.
            PathReplaceService pathReplaceService = (PathReplaceService) findProvider(PathReplaceService.class);
            if (pathReplaceService != null) {
                s = pathReplaceService.forString(s);
            }

            String group = null;
            if (!CommonUtils2.isEmptyText(s) && s.startsWith("/")) {
                try {
                    // The group is the text between the first two slashes: /main/home gives main.
                    // /main has no second slash, so substring throws and is caught; //x gives an
                    // empty group, whose HandlerException is caught here too; both end in the
                    // invalid-parameter exception below.
                    group = s.substring(1, s.indexOf("/", 1));
                    if (CommonUtils2.isEmptyText(group)) {
                        throw new HandlerException("ARouter::Extract the default group failed! There's nothing between 2 '/'!");
                    }
                } catch (Exception e) {
                    RouterCore.logger.warning("ARouter::", "Failed to extract default group! " + e.getMessage());
                    group = null;
                }

                if (!CommonUtils2.isEmptyText(s) && !CommonUtils2.isEmptyText(group)) {
                    getInstance().getClass();
                    // The path was already replaced above, and the group came from that same path.
                    return new Postcard(s, group);
                } else {
                    throw new HandlerException("ARouter::Parameter is invalid!");
                }
            } else {
                // Paths that are empty after rewriting, or that lack a leading slash, land here.
                throw new HandlerException("ARouter::Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!");
            }
        }
    }

    public static void initLogger() {
        RouterLogger logger = RouterCore.logger;
    }

    public static ARouter getInstance() {

        if (!ARouter.initialized) {
            throw new InitException("ARouter::Init::Invoke init(context) first!");
        } else {
            // Double-checked locking on the class object; the volatile field makes the constructed
            // instance visible to other threads.
            if (ARouter.instance == null) {
                Class t = ARouter.class;
                synchronized (t) {
                    if (ARouter.instance == null) {
                        ARouter.instance = new ARouter();
                    }
                }
            }

            return ARouter.instance;
        }
    }

    public static void init2(XngApplication xngApplication) {
        // Repeat calls do nothing once the flag is set.
        if (!ARouter.initialized) {
            RouterLogger logger = RouterCore.logger;
            ARouter.logger = logger;
            logger.info("ARouter::", "ARouter init start.");
            RouterCore.init(xngApplication);
            // The flag is set before afterInit, so anything it reaches that calls getInstance does
            // not throw InitException.
            ARouter.initialized = true;
            if (ARouter.initialized) {
                RouterCore.afterInit();
            }
            logger.info("ARouter::", "ARouter init over.");
        }
    }

    public static void inject(Object obj) {
        RouterLogger logger = RouterCore.logger;
        getInstance().getClass();
        // The autowired service is found through the ordinary route table; if navigation yields
        // null, obj is left untouched.
        AutowiredService autowiredService = (AutowiredService) build("/arouter/service/autowired").navigation();
        if (autowiredService != null) {
            autowiredService.autowire(obj);
        }

    }

    public static IProvider findProvider(Class clazz2) {
        RouterCore.getInstance().getClass();
        try {
            // Lookup tries the fully qualified class name first, then the simple name; a missing
            // route is logged and yields null, while other exceptions propagate.
            Postcard providerMeta = LogisticsCenter.buildProvider(clazz2.getName());
            if (providerMeta == null) {
                providerMeta = LogisticsCenter.buildProvider(clazz2.getSimpleName());
            }

            if (providerMeta != null) {
                LogisticsCenter.completion(providerMeta);
                return providerMeta.getProvider();
            }
        } catch (NoRouteFoundException ex) {
            RouterCore.logger.warning("ARouter::", ex.getMessage());
        }

        return null;
    }

    public static Object navigate(Context context, Postcard postcard, int n, NavigationCallback navigationCallback) {
        // Delegates unchanged to the router core, and n is passed through as given.
        return RouterCore.getInstance().navigation(context, postcard, n, navigationCallback);
    }
}
