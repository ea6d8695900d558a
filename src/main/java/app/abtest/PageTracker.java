/*
 * Times page visits and app foreground sessions and reports them as enter_page, leave_page, launch
 * and hide events through CollectManager.sendEvent. Per-name enter models in two
 * ConcurrentHashMaps pair each enter call with its later leave call. The last global enter times
 * serve as a fallback when no match exists. startedCount rises on enterApp and falls on leaveApp,
 * and a hide event goes out only when it drops to zero. Nothing here reacts to activity lifecycle
 * callbacks, so callers must invoke the enter and leave methods in pairs.
 */
package app.abtest;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lanvabex.lib.collect.model.CollectFragmentModel;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;
import cn.lanvabex.lib.collect.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Отслеживание переходов между Activity, Fragment
 */
public final class PageTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Time of the most recent enterFragment call for any name. leaveFragment uses it when the left
     * name has no stored entry.
     */
    private static long fragmentEnterTime;
    /**
     * Result of the latest leaveActivity, in milliseconds. It is shared static state, overwritten
     * on every call.
     */
    private static long pageDuration;
    /**
     * Time of the most recent enterActivity for any name, used as leaveActivity's fallback.
     */
    private static long activityEnterTime;
    /**
     * enterApp calls minus leaveApp calls. enterApp treats zero as "app not visible".
     */
    private static volatile int startedCount = 0;
    /**
     * True until the first enterApp call, which takes the cold branch and sends no launch event.
     */
    private static boolean coldLaunch = true;
    private static long appEnterTime;
    private static long appLeaveTime;
    private static long appDuration;
    private static long fragmentDuration;
    /**
     * Time of the most recent leaveActivity call.
     */
    private static long lastLeaveTime;
    /**
     * Page name mapped to a CollectFragmentModel holding its enter time. An entry is added by
     * enterFragment and removed by the matching leaveFragment.
     */
    private static volatile ConcurrentHashMap fragmentEnterModels = new ConcurrentHashMap<>();
    /**
     * Same pairing as the fragment map, for activity names.
     */
    private static volatile ConcurrentHashMap activityEnterModels = new ConcurrentHashMap<>();
    /**
     * Name of the last fragment left since the latest enterApp, which clears it. When it is set,
     * launch and hide events use it as their page.
     */
    private String currentFragment;

    /**
     * A null application skips registration. The rest of the tracker still works, because it is
     * driven by explicit calls.
     */
    public PageTracker(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public static void leaveActivity(String name, Map<String, String> map) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The fallback duration comes from the last global enterActivity. It is replaced below
        // when this name has its own entry.
        lastLeaveTime = System.currentTimeMillis();
        pageDuration = 0;
        if (lastLeaveTime > activityEnterTime) {
            pageDuration = lastLeaveTime - activityEnterTime;
        }
        try {
            // A matched entry is removed. A second leave for the same name without a new enter
            // falls back to activityEnterTime. Map errors are swallowed so that the event is still
            // sent.
            if (activityEnterModels != null && activityEnterModels.containsKey(name)) {
                CollectFragmentModel collectFragmentModel = (CollectFragmentModel) activityEnterModels.get(name);
                if (collectFragmentModel != null) {
                    long enterTime = collectFragmentModel.getEnterTime();
                    long nowTime = System.currentTimeMillis();
                    if (nowTime >= enterTime) {
                        pageDuration = nowTime - enterTime;
                    }
                    activityEnterModels.remove(name);
                }
            }
        } catch (Exception ignore) {
        }
        LogUtils.logD("AppActivityLifeCycleCallback", "leaveActivity: " + name + "\ntime: " + lastLeaveTime + "\nduration: " + (pageDuration / 1000L));
        // The caller's map is mutated. page is always overwritten, while a duration the caller
        // already supplied is kept. Durations are whole seconds by integer division: an enter at
        // 10000 ms and a leave at 25500 ms give 15500 ms, sent as "15".
        if (map != null && !map.isEmpty()) {
            map.put("page", name);
            if (!map.containsKey("duration")) {
                map.put("duration", String.valueOf(pageDuration / 1000L));
            }
            CollectManager.sendEvent("leave_page", map, null, false);
        } else {
            Map<String, String> pageMap = new HashMap<>(20);
            pageMap.put("page", name);
            pageMap.put("duration", String.valueOf(pageDuration / 1000L));

            CollectManager.sendEvent("leave_page", pageMap, null, false);
        }

    }

    /**
     * Records both the global enter time and a per-name entry. Entering the same name again
     * replaces its earlier entry and restarts its clock.
     */
    public static void enterActivity(String name, Map<String, String> map) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        activityEnterTime = System.currentTimeMillis();
        try {
            if (activityEnterModels == null) {
                activityEnterModels = new ConcurrentHashMap<>();
            }
            activityEnterModels.put(name, new CollectFragmentModel(System.currentTimeMillis()));
            LogUtils.logD("AppActivityLifeCycleCallback", "enterActivity: " + name + " " + activityEnterTime);
        } catch (Exception ignore) {
        }
        LogUtils.logD("AppActivityLifeCycleCallback", "enterActivity: " + name + "\ntime: " + activityEnterTime);
        // A null or empty map is replaced by a fresh one, so enter_page always carries at least
        // the page name.
        if (map != null && !map.isEmpty()) {
            map.put("page", name);
            CollectManager.sendEvent("enter_page", map, null, false);
        } else {
            Map<String, String> pageMap = new HashMap<>(20);
            pageMap.put("page", name);
            CollectManager.sendEvent("enter_page", pageMap, null, false);
        }
    }

    /**
     * Mirrors enterActivity but uses the fragment state that leaveFragment reads.
     */
    public static void enterFragment(String name, Map<String, String> map) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        fragmentEnterTime = System.currentTimeMillis();
        try {
            if (fragmentEnterModels == null) {
                fragmentEnterModels = new ConcurrentHashMap<>();
            }
            fragmentEnterModels.put(name, new CollectFragmentModel(System.currentTimeMillis()));
            LogUtils.logD("AppActivityLifeCycleCallback", "enterFragment: " + name + " " + fragmentEnterTime);
        } catch (Exception ignored) {
        }
        LogUtils.logD("AppActivityLifeCycleCallback", "enterFragment: " + name);
        if (map != null && !map.isEmpty()) {
            map.put("page", name);
            CollectManager.sendEvent("enter_page", map, null, false);
        } else {
            Map<String, String> pageMap = new HashMap<>(20);
            pageMap.put("page", name);
            CollectManager.sendEvent("enter_page", pageMap, null, false);
        }
    }

    /**
     * The first call only stamps appEnterTime. A later call acts only when startedCount is zero,
     * meaning no session is open. It restamps the enter time and sends a hot launch when the app
     * was away more than 30000 ms. For example, a leave at 100000 and an enter at 131000 give
     * 31000, so a launch is sent. An enter at 125000 gives 25000, so no event is sent but the time
     * is still reset.
     */
    public final void enterApp(String name) {
        if (coldLaunch) {
            appEnterTime = System.currentTimeMillis();
            coldLaunch = false;
            LogUtils.logD("AppActivityLifeCycleCallback", "enterApp: cold " + name + "\ntime: " + appEnterTime + "\ncount: " + startedCount);
        } else if (startedCount == 0) {
            appEnterTime = System.currentTimeMillis();
            if (System.currentTimeMillis() - appLeaveTime > 30 * 1000) {
                // These two branches are mutually exclusive, so one hot launch event is sent. Its
                // page is currentFragment if set, otherwise the given name, which is omitted when
                // empty.
                if (TextUtils.isEmpty(currentFragment)) {
                    LogUtils.logD("AppActivityLifeCycleCallback", "enterApp: hot " + name + "\ntime: " + appEnterTime + "\ncount: " + startedCount);
                    Map<String, String> hotMap = new HashMap<>(20);
                    if (!TextUtils.isEmpty(name)) {
                        hotMap.put("page", name);
                    }
                    hotMap.put("type", "hot");
                    CollectManager.sendEvent("launch", hotMap, null, true);
                }
                if (!TextUtils.isEmpty(currentFragment)) {
                    appEnterTime = System.currentTimeMillis();
                    Map<String, String> hotMap = new HashMap<>(20);
                    hotMap.put("page", currentFragment);
                    hotMap.put("type", "hot");
                    CollectManager.sendEvent("launch", hotMap, null, true);
                }
                // The A/B list is requested again on hot launch. CollectManager.getApplication
                // throws unless CollectManager.init has succeeded.
                RequestAbTestListService.getInstance().getAbTestList(CollectManager.getApplication(), null);
            }
        }
        // Every call clears the fragment marker and opens one more session count, including the
        // cold first call.
        currentFragment = "";
        startedCount++;
    }

    /**
     * Only the call that brings startedCount to exactly zero reports. It sends hide with the
     * session length in seconds: an enter at 50000 and a leave at 170000 give "120". At any other
     * count, nothing is sent.
     */
    public final void leaveApp(String name) {
        startedCount--;
        if (startedCount == 0 && TextUtils.isEmpty(currentFragment)) {
            appLeaveTime = System.currentTimeMillis();
            appDuration = appLeaveTime - appEnterTime;
            LogUtils.logD("AppActivityLifeCycleCallback", "leaveApp: " + name + "\ntime: " + appLeaveTime + "\ndurationApp: " + (appDuration / 1000L));
            Map<String, String> hideMap = new HashMap<>(20);
            if (!TextUtils.isEmpty(name)) {
                hideMap.put("page", name);
            }
            hideMap.put("duration", String.valueOf(appDuration / 1000L));
            CollectManager.sendEvent("hide", hideMap, null, true);
        } else if (startedCount == 0 && !TextUtils.isEmpty(currentFragment)) {
            appLeaveTime = System.currentTimeMillis();
            appDuration = appLeaveTime - appEnterTime;
            LogUtils.logD("AppActivityLifeCycleCallback", "fragmentLeaveApp: " + currentFragment + "\ntime: " + appLeaveTime + "\ndurationApp: " + (appDuration / 1000L));
            Map<String, String> hideMap = new HashMap<>(20);
            hideMap.put("page", currentFragment);
            hideMap.put("duration", String.valueOf(appDuration / 1000L));
            CollectManager.sendEvent("hide", hideMap, null, true);
        }
    }

    /**
     * Stores name as currentFragment before timing, so a following leaveApp reports hide under
     * this fragment. Duration is computed as in leaveActivity, from the per-name entry or else
     * fragmentEnterTime.
     */
    public final void leaveFragment(String name, Map<String, String> map) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        currentFragment = name;
        long levelTime = System.currentTimeMillis();
        fragmentDuration = 0;
        if (levelTime > fragmentEnterTime) {
            fragmentDuration = levelTime - fragmentEnterTime;
        }
        try {
            if (fragmentEnterModels != null && fragmentEnterModels.containsKey(name)) {
                CollectFragmentModel collectFragmentModel = (CollectFragmentModel) fragmentEnterModels.get(name);
                if (collectFragmentModel != null) {
                    long enterTime = collectFragmentModel.getEnterTime();
                    long nowTime = System.currentTimeMillis();
                    if (nowTime >= enterTime) {
                        fragmentDuration = nowTime - enterTime;
                    }
                    fragmentEnterModels.remove(name);
                }
            }
        } catch (Exception ignore) {
        }
        LogUtils.logD("AppActivityLifeCycleCallback", "leaveFragment: " + name + "\nduration: " + (fragmentDuration / 1000L));
        // Same map handling as leaveActivity: the caller's map is mutated, and a caller-supplied
        // duration wins.
        if (map != null && !map.isEmpty()) {
            map.put("page", name);
            if (!map.containsKey("duration")) {
                map.put("duration", String.valueOf(fragmentDuration / 1000L));
            }
            CollectManager.sendEvent("leave_page", map, null, false);
        } else {
            Map<String, String> pageMap = new HashMap<>(20);
            pageMap.put("page", name);
            pageMap.put("duration", String.valueOf(fragmentDuration / 1000L));
            CollectManager.sendEvent("leave_page", pageMap, null, false);
        }
    }

    /**
     * Every lifecycle callback is empty. Registering in the constructor therefore never changes
     * the timing state.
     */
    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }
}
