package cn.garbevel.lanvabex;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.garbevel.lanvabex.splash.SplashActivity;

/**
 * The start: the Application starts, SplashActivity opens from the launcher, the privacy
 * consent is given (which starts the app's SDKs), and MainActivity shows the recommend feed with the
 * server's albums (the same run as the README's start command).
 */
public class StartTest extends StartApp.Launch {

    /** A returning user who backs out of the splash before its two seconds are up is not taken on to the main screen. */
    @Test
    public void backingOutOfTheSplashOpensNoMainScreen() throws Exception {
        Screens.server();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
