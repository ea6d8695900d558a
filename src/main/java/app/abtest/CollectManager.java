/*
 * Static entry point for event collection. init must run first, in the app's main process: it
 * stores the Application, sets up MMKV storage and config, requests the A/B test list, creates the
 * PageTracker and starts the timed push service. The page and app methods then forward to
 * PageTracker, which reports each visit through sendEvent. Before a successful init, pageTracker
 * is null, so those methods do nothing. sendEvent hands every event to CollectCache on an io
 * thread.
 */
package app.abtest;

import android.app.Application;
import android.text.TextUtils;

import app.collect.CollectCache;
import app.collect.ConfigLoader;
import app.config.ApiConfig;
import app.home.util.EmojiSpanBuilder;
import app.rx2.TaskConsumer;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import cn.garbevel.lanvabex.album.AlbumPageView;
import cn.lanvabex.lib.collect.exception.CollectContextException;
import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.collect.service.ReportCollectDataService;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;
import cn.lanvabex.lib.collect.service.TimerPushDataService;
import cn.lanvabex.lib.collect.utils.AppUtils;
import cn.lanvabex.lib.collect.utils.LogUtils;
import cn.lanvabex.lib.collect.utils.MmkvUtils;

import io.reactivex.internal.functions.Functions;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public final class CollectManager {
    /**
     * Set only by a successful init. getApplication throws until then.
     */
    private static Application application;
    private static PageTracker pageTracker;
    /**
     * Guards init against running twice. Once it is true, later init calls only log.
     */
    private static boolean initialized = false;
    public static boolean enabled = true;
    public static boolean isColdLaunch = true;

    /**
     * Looks up a project's experiment config in the RequestAbTestListService singleton. The list
     * is requested in init and again on PageTracker's hot-launch path.
     */
    public static AbTestListMode.DataBean.ExpsBean getAbConfig2(String project) {
        return RequestAbTestListService.getInstance().getAbConfig(project);
    }

    public static Application getApplication() {
        if (application == null) {
            LogUtils.logD("CollectManager", "context == null");
            // Calls made before a successful init end here with CollectContextException. So do
            // calls in a process where init declined to run.
            throw new CollectContextException();
        }
        return application;
    }

    public static void init(final Application application, final boolean isRelease) {
        if (application == null) {
            LogUtils.logD("CollectManager", "application == null");
        } else if (initialized) {
            LogUtils.logD("CollectManager", "CollectManager is running");
        } else {
            // Only the process whose name equals the package name initializes. Any other process,
            // or a null process name, takes the logging branch and leaves every field unset.
            String processName = AppUtils.getProcessName(application, android.os.Process.myPid());
            if (processName != null && processName.equals("" + application.getPackageName())) {
                // The application and the initialized flag are set first. The services then start
                // in this order: storage, config load, A/B list request, page tracker, timed push.
                CollectManager.application = application;
                EmojiSpanBuilder.emojiEnabled = isRelease;
                initialized = true;
                ApiConfig.setTestEnvironment(isRelease);
                MmkvUtils.initMMkv(application, isRelease);
                ConfigLoader.load();
                RequestAbTestListService.getInstance().getAbTestList(CollectManager.application, null);
                // Constructing PageTracker registers it for activity lifecycle callbacks. From
                // here on pageTracker is non-null, and the page and app methods begin forwarding.
                pageTracker = new PageTracker(CollectManager.application);
                TimerPushDataService.getInstance().startService();

            } else {
                LogUtils.logD("CollectManager", " CollectManager当前进程" + processName + "不在主进程中");
            }
        }
    }

    /**
     * The static PageTracker methods are reached only when the instance exists, which ties them to
     * a successful init.
     */
    public static void leaveActivity(String name, Map<String, String> map) {
        if (pageTracker != null) {
            PageTracker.leaveActivity(name, map);
        }
    }

    public static void enterActivity(String name, Map<String, String> map) {
        if (pageTracker != null) {
            PageTracker.enterActivity(name, map);
        }
    }

    public static void enterApp(String name) {
        if (pageTracker != null) {
            pageTracker.enterApp(name);
        }
    }

    public static void leaveApp(String name) {
        if (pageTracker != null) {
            pageTracker.leaveApp(name);
        }
    }

    /**
     * Shorthand for sendEvent with no log map and isThread false.
     */
    public static void trackEvent(final String name, HashMap<String, String> map) {
        sendEvent(name, map, null, false);
    }

    /**
     * The ObservableCreate body does not run until the subscribe call at the end. It passes the
     * event, both maps, the isThread flag and its own emitter to CollectCache.addEvent, so what
     * addEvent emits or throws reaches the observer below.
     */
    public static void sendEvent(final String name, final Map<String, String> map, Map<?, ?> logMap, final boolean isThread) {
        CollectCache collectCache = CollectCache.getInstance();

        // Event is recorded on the io scheduler, results are observed on the main thread
        Observable observable = (new ObservableCreate(emitter -> {
            CollectCache.addEvent(collectCache, name, map, logMap, isThread, emitter);
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // The observer's next and error handlers are an AlbumPageView and a TaskConsumer, each
        // built with argument 1. Completion and the on-subscribe hook are library no-ops.
        AlbumPageView nextConsumer = new AlbumPageView(1);
        TaskConsumer taskConsumer = new TaskConsumer(1);
        Action completeAction = Functions.EMPTY_ACTION;
        Consumer consumer = Functions.emptyConsumer();
        // Subscribing is what starts the io work. Each sendEvent call makes one independent
        // subscription.
        observable.subscribe(new LambdaObserver(nextConsumer, taskConsumer, completeAction, consumer));
    }

    public static void enterFragment(String name, Map<String, String> map) {
        if (pageTracker != null) {
            PageTracker.enterFragment(name, map);
        }
    }

    /**
     * This is the only page method that goes through the instance, because leaveFragment stores
     * the fragment name in instance state that enterApp and leaveApp later read.
     */
    public static void leaveFragment(String name, Map<String, String> map) {
        if (pageTracker != null) {
            pageTracker.leaveFragment(name, map);
        }
    }

    public static void reportCollectDataIfNeeded() {
        // TextUtils.equals treats a missing value (null) as different from mode_now. A report
        // therefore starts unless collect_type in the local_ab store is exactly mode_now.
        String nowType = MmkvUtils.decodeString("local_ab", "collect_type");
        if (!TextUtils.equals(nowType, "mode_now")) {
            ReportCollectDataService.reportCollectDataOnThread();
        }
    }

    public static void setSessionId(long sessionId) {
        String tagPrefix;
        // A positive id becomes its decimal text, so 42 gives "42". Zero and negative ids give an
        // empty prefix. The result goes into the static EmojiSpanBuilder.tagPrefix.
        if (sessionId > 0) {
            tagPrefix = String.valueOf(sessionId);
        } else {
            tagPrefix = "";
        }


        EmojiSpanBuilder.tagPrefix = tagPrefix;
    }

    public interface CollectListener {
        void onCollect();
    }
}
