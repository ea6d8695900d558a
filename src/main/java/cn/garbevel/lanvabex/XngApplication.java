/*
 * Starts shared services in two stages. onCreate stores the static instance and sets up logging,
 * preferences, the API environment and routing, then stops unless the user-agreement flag is
 * stored. Only after that does it call initSdks, which reads the install channel and configures
 * the network library, event bus, player, web view, tracking, analytics and push. initSdks then
 * hands crash-reporter and font setup to a background thread. The instance also acts as the
 * network library's status and error callback, and its boot, background, exit and front callbacks
 * use the exited flag so that a launch report follows an exit.
 */
package cn.garbevel.lanvabex;

import app.account.UserSession;
import app.anim.AnimationHelper;
import api.ApiHost;
import channel.ApkChannelReader;
import app.abtest.CollectManager;
import config.AppSettings;
import config.ConfigManager;
import app.rx2.ErrorConsumer;
import app.rx2.TimerPushDataConsumer;
import app.crash.CrashUserData;
import app.discover3.RecommendExtManager;
import prefs.Preferences;
import account.AccountRefresher;
import router.RouterHelper;
import app.splash.SplashManager;
import statistics.report.StatisticsReporter;
import app.jsbridge.WebViewInitializer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.support.v4.media.MediaLogger;
import android.taobao.windvane.jsbridge.AliasCallback;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetGeneralErrorCallback;
import cn.garbevel.library.net.callbacks.NetworkChangeCallback;
import cn.garbevel.library.net.utils.Util;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.push.XngIUmengRegisterCallback;
import cn.garbevel.lanvabex.push.XngUmengNotificationClickHandler;
import cn.garbevel.lanvabex.push.XngUmengNotificationHandler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Application
 *
 * 处理内容：
 * 1、初始化网络库等功能
 * 2、umeng 统计与推送
 * 3、app 前后台状态统计
 * 4、crash设置
 */
public class XngApplication extends BaseApplication implements NetworkChangeCallback, NetGeneralErrorCallback {

    /**
     * 是否已经退出
     */
    private boolean exited = false;

    /**
     * Must run after onCreate has set instance2 and initialized Preferences, because the web view
     * setup, tracking flags and stored token all read them. The store name is settled first
     * because the network library, analytics and crash reporter all read it later.
     */
    public final void initSdks() {
        // Stays empty if reading fails, and then the previously stored store name is kept.
        String channel = "";
        try {
            // Reads the channel from the installed APK file at sourceDir while holding the lock on
            // AnimationHelper.class, which serializes it with any other code synchronizing on that
            // class.
            synchronized (AnimationHelper.class) {
                ApplicationInfo appInfo = getApplicationInfo();
                channel = ApkChannelReader.readChannel(new File(appInfo.sourceDir));
            }
        } catch (Exception e) {//不处理异常信息，异常信息走正常处理流程。
        }
        if (!TextUtils.isEmpty(channel)) {
            AppSettings.setStoreName(channel);
        }
        try {
            // A failure anywhere in this block is posted to the crash reporter and startup
            // continues; the token and x_token_id are set only for a logged-in user.
            NetLibary.getInstance().init(this, AppSettings.getStoreName(), false); // 初始化网络库
            NetLibary.getInstance().addNetworkStatusChangedNotification(this);
            NetLibary.getInstance().addNetGeneralErrorCallback(this);
            BaseApplication.updatePublicHead();
            if (UserSession.isLoggedIn()) {
                NetLibary.setUserToken(UserSession.getToken());
                NetLibary.setX_token_id(Preferences.getString("userinfo_x_token_id"));
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(new RuntimeException("网络库初始化出错", e));
        }
        // The account refresh is triggered by any non-empty stored token, checked independently of
        // the isLoggedIn test above.
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            AccountRefresher.refresh();
        }
        SplashManager.register(XngApplication.this);
        // The event-bus logger is installed but switched off by enableLogger(false), and autoClear
        // is disabled.
        LiveEventBus.config()
                .autoClear(false)
                .setLogger(new EventBusLogger())
                .enableLogger(false);
        //播放器
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build());
        // Passes the static instance set in onCreate, which is still null if this method runs
        // before onCreate.
        WebViewInitializer.initWebView(instance2);
        //埋点收集
        CollectManager.init(this, Preferences.getInt("env_dev_key") != 0);
        // For a logged-in user, the remote config is fetched and the member id becomes the
        // tracking session id.
        if (UserSession.isLoggedIn()) {
            ConfigManager.fetchConfig(null);
            CollectManager.setSessionId(UserSession.getMid());
        }
        String channel2 = AppSettings.getStoreName();
        XngUmengNotificationClickHandler clickHandler = new XngUmengNotificationClickHandler();
        XngUmengNotificationHandler messageHandler = new XngUmengNotificationHandler();
        XngIUmengRegisterCallback callback = new XngIUmengRegisterCallback();

        // Full analytics and push initialization with the store name settled above; onCreate only
        // performed the pre-init.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", channel2, 1, "YOUR_UMENG_MESSAGE_SECRET");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        PushAgent instance = PushAgent.getInstance(this);
        instance.setNotificationPlaySound(1);
        // The registration callback, click handler and message handler are all attached to the
        // same push agent instance.
        instance.register(callback);
        instance.setNotificationClickHandler(clickHandler);
        instance.setMessageHandler(messageHandler);
        instance.setDisplayNotificationNumber(10);

        UMConfigure.setLogEnabled(false);
        // Vendor push channels are registered after the main push agent has been configured.
        HuaWeiRegister.register(this);
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        String devicesId = Util.getDevicesId();
        // Sets the device id as the push alias under the alias type "device_id", so pushes can
        // address this device.
        PushAgent.getInstance(this).setAlias(devicesId, "device_id", new AliasCallback());

        //初始化 字体 crash 等操作
        Scheduler ioScheduler = Schedulers.io();
        // The lambda never emits, so no item reaches the first consumer; an exception thrown by
        // initCrashAndFont reaches the second consumer as an error. The io scheduler moves this
        // work off the calling thread.
        Observable.create(emitter -> initCrashAndFont(XngApplication.this))
                .delay(0L, TimeUnit.SECONDS)
                .subscribeOn(ioScheduler)
                .observeOn(ioScheduler)
                .subscribe(new ErrorConsumer(0), new TimerPushDataConsumer(0));
    }

    /**
     * Configures the crash reporter with the channel, version and package name, replaces the
     * monospace typeface with a bundled font, and tags crash data with the member id for a
     * logged-in user. The context comes from instance2, not from the argument, so onCreate must
     * already have run.
     */
    public static void initCrashAndFont(XngApplication xngApplication) {
        Context context = XngApplication.instance2;
        String appChannel = AppSettings.getStoreName();
        try {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            strategy.setAppChannel(appChannel);
            String versionName;
            try {
                // If the package info can't be read, the version falls back to "1.0.0" so the
                // reporter still initializes.
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                xLog.e("Crash_Util", e.toString());
                versionName = "1.0.0";
            }
            strategy.setAppVersion(versionName);
            strategy.setAppPackageName(context.getApplicationContext().getPackageName());
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        } catch (Exception e) {
            MediaLogger.error(e, new StringBuilder("init error:"), "CrashManager");
        }
        Typeface createFromAsset = Typeface.createFromAsset(xngApplication.getAssets(), "fonts/DINCond-Bold.otf");
        try {
            // Overwrites the static Typeface.MONOSPACE through reflection, so any view that later
            // asks for the monospace family draws with this font; a failure is only logged.
            Field declaredField = Typeface.class.getDeclaredField("MONOSPACE");
            declaredField.setAccessible(true);
            declaredField.set(null, createFromAsset);
        } catch (Exception e2) {
            XngLogger.e("XngApplication", "initTextFont error:" + e2.toString());
        }
        if (UserSession.isLoggedIn()) {
            CrashUserData.setUserData(xngApplication, UserSession.getMid());
        }
    }

    /**
     * Set in onCreate; getInstance2 and getAppContext return null before that.
     */
    private static XngApplication instance2 = null;

    public static XngApplication getInstance2() {
        return instance2;
    }

    public static Context getAppContext() {
        return instance2;
    }

    @Override
    public final void onLowMemory() { // 系统内存低的时候
        super.onLowMemory();
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }

    @Override
    public final void currentNetWorkIsAvailable(boolean networkStatus) {
        // Each network availability change is posted as a boolean to the "network_change_status"
        // event-bus channel.
        LiveEventBus.get("network_change_status").post(networkStatus);
    }

    @Override
    public final void onFailure(ErrorMessage error) {
        xLog.v("XngApplication", error.getMessage());
        // Only code 100201 clears the session and opens the login screen, using the application as
        // context; every other failure is just logged.
        if (error.getCode() == 100201) {
            UserSession.logout();
            LoginActivity.start(getInstance2(), "", "");
        }
    }

    @Override
    public final void showEmpty() {
        // Logged as app boot: restores the saved recommendation extension and reports a launch
        // with true.
        xLog.v("XngApplication", "appBoot");
        RecommendExtManager.getInstance().restoreRecommendExt();
        StatisticsReporter.reportLaunch(true);
    }

    @Override
    public final void showLoading() { // 应用退到后台
        xLog.v("XngApplication", "appBackground");
        // Saves the recommendation extension so the boot callback can restore it later.
        RecommendExtManager.getInstance().saveRecommendExt();
    }

    @Override
    public final void hideLoading() { // 应用被杀掉
        xLog.v("XngApplication", "appExit");
        // Setting the flag makes the next front callback report a launch.
        exited = true;
    }

    @Override
    public final void showError() { // 应用恢复前台状态
        xLog.v("XngApplication", "appFront");
        // Example: an exit followed by a front callback reports launch(false) once and clears the
        // flag; a second front callback with no exit in between reports nothing.
        if (exited) {
            exited = false;

            StatisticsReporter.reportLaunch(false);
        }
    }

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate uses classes from secondary dex files; the
        // OAID entry is set up with the base context at this same early point.
        MultiDex.install(this);
        NetLibary.initOAIDEntry(base);

    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            // Assigned first so that getAppContext, and the helpers used below and in initSdks,
            // see a non-null instance.
            instance2 = this;
            XngLogger.create(this).setIsDebug(false).build();
            Preferences.init(this);
            // Only the pre-init runs here, with whatever store name is saved; full init waits for
            // the agreement and happens in initSdks.
            UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", AppSettings.getStoreName());
            // The stored env_dev_key selects the API environment; the same key later turns on
            // tracking debug mode when it is nonzero.
            ApiHost.setEnvironment(Preferences.getInt("env_dev_key"));
            AppSettings.setEnabled(Preferences.getBoolean("poststatisconfig"));
            ConfigManager.loadLiveEnabled();

            try {
                // A routing failure is logged and does not stop the rest of onCreate.
                RouterHelper.init(instance2);
            } catch (Exception e) {
                XngLogger.e("XngApplication", "initARouter error:" + e.toString());
            }
            //如果没有同意隐私协议
            if (!Preferences.getBoolean("user_agree_key")) {
                // Without the agreement flag onCreate ends here, and nothing in initSdks is
                // started.
                return;
            }
            //初始化其他的sdks
            initSdks();
        } catch (Exception e2) {
            // Any exception escaping setup, including one from initSdks, is logged and swallowed,
            // so onCreate still completes.
            XngLogger.e("XngApplication", "onCreate error:" + e2.toString());
        }
    }
}
