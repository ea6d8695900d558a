/*
 * Drives a first launch under Robolectric against the stub server. The test agrees to the splash's
 * privacy dialog, opens the main screen, then has an H5 page in the JS-bridge web view ask to sign
 * out. It passes once the server's logs hold both the launch event and the main page's enter_page
 * event.
 */
package app.abtest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.talmevo.jsbridge.JSInteractHandler;
import com.talmevo.jsbridge.WebViewBuilder;
import com.talmevo.jsbridge.WebViewWithJSBridgeActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import analytics.Analytics;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.main.MainActivity;
import stubserver.AppServer;

/** The page events collected while the app runs are uploaded when an H5 page signs out. */
@RunWith(RobolectricTestRunner.class)
public class CollectManagerTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @Test
    public void theLaunchAndTheMainPageVisitReachTheCollectEndpoint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The onboarding's gender page (its own test: SexChoiceActivityTest) is taken as shown.
        Analytics.put("is_showed_preference", Boolean.TRUE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(cn.garbevel.lanvabex.splash.SplashActivity.class, launch).setup().get();
        // The first start: agreeing in the privacy dialog starts the SDKs.
        ShadowDialog.getLatestDialog().findViewById(cn.garbevel.lanvabex.R.id.btn_define).performClick();
        // Each check idles the main looper one virtual second, so the splash's delayed hand-off
        // can start the next activity before it is peeked.
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // The splash's started intent opens MainActivity, and idle runs its posted startup work.
        Activity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        new WebViewBuilder().from(home).url("https://h5.example/account").title("").extraBusinessInfo("").build();
        // The builder started the JS-bridge activity from home, and that intent is opened here.
        Activity page = Robolectric.buildActivity(WebViewWithJSBridgeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebView x5 = page.findViewById(com.talmevo.jsbridge.R.id.js_bridge_web_view);
        ShadowWebView web = shadowOf((android.webkit.WebView) x5.getView());
        ((JSInteractHandler) web.getJavascriptInterface("android_xng")).handler("jsBridge_xng", null, null);
        // Runs the bridge's posted work so it evaluates its JavaScript, whose callback is answered
        // next.
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is a JSON string that encodes a message array with one handler, bus_goLogout,
        // which makes the page sign out.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"[{\\\"handlerName\\\":\\\"bus_goLogout\\\"}]\"");
        // The cold launch is sent at once; the main page's visit waits for the sign-out's flush.
        TestServer.await(() -> logs(server).contains("\"ac\":\"enter_page\""));
        // Checked only after enter_page has arrived, since the launch was sent earlier.
        assertTrue(logs(server).contains("\"ac\":\"launch\""));
    }

    private static String logs(AppServer server) {
        // Joins the stub store's logs into one string, so events are matched as JSON substrings.
        return TestServer.read(st -> st.logs.toString());
    }
}
