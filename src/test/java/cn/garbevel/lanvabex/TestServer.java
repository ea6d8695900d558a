package cn.garbevel.lanvabex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.account.UserSession;
import app.net.task.PasswordLoginTask;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.utils.StringEncrypt;
import prefs.Preferences;

import stubserver.AppServer;

/**
 * The server stand-in for tests, on a free loopback port, which the app's dev environment
 * (env_dev_key 2, stored by TestXngApplication) reaches through the system property xng.dev.port.
 */
public final class TestServer {

    private TestServer() {
    }

    private static AppServer server;
    private static android.app.Application watched;
    private static final java.util.List<android.app.Activity> opened = new java.util.ArrayList<>();

    /** One server per test class loader; its port goes where ApiHost's dev environment reads it. */
    public static synchronized AppServer start() throws Exception {
        // Robolectric drops the main looper's queue between tests: ButterKnife's re-enabling post and
        // the app's last-click time would block the next test's taps. blankj's lifecycle helper
        // must first load on the main thread, not on an Rx thread.
        com.blankj.utilcode.util.ActivityUtils.getActivityList();
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        org.robolectric.util.ReflectionHelpers.setStaticField(cn.garbevel.common.utils.Util.class, "lastClickTime", -1000L);
        org.robolectric.util.ReflectionHelpers.setStaticField(cn.garbevel.common.utils.ClickUtil.class, "lastClickTime", -1000L);
        // Activities of earlier tests stay resumed (Robolectric destroys none): their bus observers and
        // fragment managers would answer this test's events. Each test has its own application: at the
        // first start() of a test, destroy what the earlier ones left, as leaving them would.
        if (watched != RuntimeEnvironment.getApplication()) {
            for (android.app.Activity left : opened) {
                if (!left.isDestroyed()) {
                    try {
                        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(left);
                    } catch (Throwable ignored) {
                        // an onDestroy that reaches a device-only SDK (native IM library)
                    }
                }
            }
            opened.clear();
            // An earlier test's draft uploads go on on Rx threads and, done, hand its draft back to the live
            // draft while the ids match (every new draft takes the temp id "-1"): stop them, as removing media does.
            app.draft2.DraftDataManager.getInstance().cancelRxTasks();
            app.draft2.DraftDataManager.getInstance().clearUploadState();
            // Its requests still on OkHttp's threads answer into it, not into this test (a late token refresh
            // would hand the network library that test's token again): let them end first.
            okhttp3.Dispatcher calls = cn.garbevel.library.net.HttpClientUtil.getHttpClient().dispatcher();
            for (long end = System.currentTimeMillis() + 30_000; calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The open draft's live data: a post of it that the earlier test's looper dropped at its end stays pending
            // for good, and every later post only replaces that pending draft. A new process holds no draft.
            org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("cn.garbevel.lanvabex.album.bean.DraftDataLiveData$SingletonHolder"),
                    "instance", new cn.garbevel.lanvabex.album.bean.DraftDataLiveData());
            watched = RuntimeEnvironment.getApplication();
            // Nor an earlier test's account's experiments, nor its experiments' request still in flight (the service drops
            // every later request while one is, and an answer that test's looper dropped would leave the flag up for good).
            org.robolectric.util.ReflectionHelpers.setStaticField(cn.lanvabex.lib.collect.service.RequestAbTestListService.class, "mInstance", null);
            org.robolectric.util.ReflectionHelpers.setStaticField(app.collect.AbTestManager.class, "instance", null);
            org.robolectric.util.ReflectionHelpers.setStaticField(app.collect.AbTestManager.class, "requesting", false);
            org.robolectric.util.ReflectionHelpers.setStaticField(app.abtest.CollectManager.class, "initialized", false);
            // Nor the albums an earlier test played (the recommend record, which a new process reads from its storage).
            org.robolectric.util.ReflectionHelpers.setField(app.discover3.RecommendExtManager.getInstance(), "recommendExt", null);
            // Nor the video engine's compile of an earlier test (done, with a file gone with that test's files).
            app.video.edit.core.record.RecordService.getInstance().release();
            app.video.edit.core.record.RecordService.getInstance().setTimeline(null);
            // A new process reads the session from the (now empty) preferences: drop what an earlier test kept.
            org.robolectric.util.ReflectionHelpers.setStaticField(UserSession.class, "user", null);
            UserSession.token = "";
            UserSession.mid = 0;
            NetLibary.setUserToken("");
            NetLibary.setX_token_id("");
            // Nor has it registered the splash manager (initSdks does, on this application). The user was in the
            // app just now: a test opens its screens as one does from inside the app; a cold start goes through the launcher.
            org.robolectric.util.ReflectionHelpers.setStaticField(app.splash.SplashManager.class, "isRegistered", false);
            org.robolectric.util.ReflectionHelpers.setStaticField(app.splash.SplashManager.class, "activityCount", 0);
            org.robolectric.util.ReflectionHelpers.setStaticField(app.splash.SplashManager.class, "lastBackgroundTime", cn.garbevel.common.utils.Util.getCurrentTimeStamp());
            // Nor has a new process set up the network library: initSdks does that, after the consent.
            for (String field : new String[]{"context", "handler", "netReceiver"}) {
                org.robolectric.util.ReflectionHelpers.setField(NetLibary.getInstance(), field, null);
            }
            // ARouter initialises once per JVM and would keep the first test's application for its starts.
            try {
                org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", watched);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            watched.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(android.app.Activity a, android.os.Bundle b) { opened.add(a); }
                @Override public void onActivityStarted(android.app.Activity a) { }
                @Override public void onActivityResumed(android.app.Activity a) { }
                @Override public void onActivityPaused(android.app.Activity a) { }
                @Override public void onActivityStopped(android.app.Activity a) { }
                @Override public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle b) { }
                @Override public void onActivityDestroyed(android.app.Activity a) { }
            });
        }
        return serve();
    }

    /** Starts the server once per test class loader (TestXngApplication, before onCreate reads the port). */
    static synchronized AppServer serve() {
        if (server == null) {
            try {
                server = AppServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("xng.dev.port", String.valueOf(server.port()));
        }
        return server;
    }

    /**
     * What a returning start does: the user consented at an earlier start (the privacy dialog stored
     * the keys and the onboarding was shown), so XngApplication.onCreate starts the SDKs with initSdks. The test's application was
     * created before this test stored them: initSdks runs here once, as that onCreate would have.
     */
    static void returningUser() {
        if (!Preferences.getBoolean("user_agree_key")) {
            Preferences.put("user_agree_key_audit_24", true);
            Preferences.put("user_agree_key", true);
            Preferences.put("is_showed_preference", true);
            XngApplication.getInstance2().initSdks();
        }
    }

    /**
     * A returning user's start (returningUser), then signs in with account and password as
     * LoginPwFragment does: PasswordLoginTask, then UserSession keeps the token.
     */
    public static WxLoginBean.UserInfo signIn(String name, String password) throws Exception {
        start();
        returningUser();
        AtomicReference<WxLoginBean> login = new AtomicReference<>();
        new PasswordLoginTask(name, StringEncrypt.simpleLowEncrypt(password), null, null, new NetCallback<WxLoginBean>() {
            @Override
            public void onSuccess(WxLoginBean data) {
                login.set(data);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
            }
        }).runPost();
        await(() -> login.get() != null);
        UserSession.saveWxLogin(login.get().getData());
        return login.get().getData();
    }

    /** Reads the server's state under its lock (its handlers write it from the server's threads). */
    public static <T> T read(java.util.function.Function<stubserver.Store, T> reader) {
        synchronized (server.store()) {
            return reader.apply(server.store());
        }
    }

    /** Runs the main looper until done says so (requests answer on OkHttp's threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                okhttp3.Dispatcher calls = cn.garbevel.library.net.HttpClientUtil.getHttpClient().dispatcher();
                throw new AssertionError("no answer within 30 s; calls running " + calls.runningCalls().size()
                        + ", queued " + calls.queuedCalls().size());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
