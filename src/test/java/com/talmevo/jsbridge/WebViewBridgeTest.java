/*
 * Robolectric tests drive an H5 page, opened by WebViewBuilder, through its android_xng JavaScript
 * interface. Each exchange follows one handshake: the test calls the interface's handler with
 * "jsBridge_xng", idles the main looper, checks or uses the evaluated queue-fetch script, and
 * feeds that script's captured callback a JSON string literal that wraps an array of calls. After
 * another idle, any reply the app sends to a call with a callbackID is read as the last evaluated
 * script. The first test signs in and launches through the splash so a user session exists; the
 * other two open a bare MainActivity, and send and next wrap the handshake and the splash's timed
 * hand-off.
 */
package com.talmevo.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.talmevo.jsbridge.utils.WebViewTitleBar;
import com.tencent.smtt.sdk.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.account.UserSession;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.splash.SplashActivity;
import stubserver.Store;

/**
 * An H5 page opened through WebViewBuilder talks to the app over the android_xng bridge
 * (the X5 WebView runs on the framework WebView here, whose shadow stands in for the page's
 * script).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {

    @Test
    public void thePageSetsTheTitleGetsItsBusinessAndSignInInfoAndClosesItself() throws Exception {
        // The nanoTime suffix gives each run a fresh user name in the stub store; the nick "小林" is
        // what the auth reply is later checked against.
        Store.User me = TestServer.start().store().newUser("h" + System.nanoTime(), "pw-123456", "小林");
        TestServer.signIn(me.name, "pw-123456");
        // A returning user's launch (consent given, onboarding shown): the splash goes on to the main page,
        // which loads the user's profile.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Activity host = Robolectric.buildActivity(MainActivity.class, next(splash)).setup().get();
        // The later bus_getAuthInfo reply is checked against this user, so the test waits until
        // the main page has loaded the profile into UserSession.
        TestServer.await(() -> UserSession.getUser() != null);
        // The extraBusinessInfo JSON is what the bus_getBusInfo reply carries further down, seen
        // there as the escaped {\"id\":7}.
        new WebViewBuilder().from(host).url("https://h5.example/campaign").title("").extraBusinessInfo("{\"id\":7}").build();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewWithJSBridgeActivity.class.getName(), intent.getComponent().getClassName());
        WebViewWithJSBridgeActivity page = Robolectric.buildActivity(WebViewWithJSBridgeActivity.class, intent).setup().get();
        cn.garbevel.lanvabex.Screens.idle();
        cn.garbevel.lanvabex.Screens.assertOnTop(page.findViewById(R.id.js_bridge_title_bar));

        WebView x5 = page.findViewById(R.id.js_bridge_web_view);
        // Here the X5 view wraps a framework WebView, whose shadow records the loaded URL, the
        // registered interfaces and each evaluated script with its callback.
        ShadowWebView web = shadowOf((android.webkit.WebView) x5.getView());
        assertEquals("https://h5.example/campaign", web.getLastLoadedUrl());

        // The page announces queued calls; the app pulls the queue and runs each call.
        JSInteractHandler bridge = (JSInteractHandler) web.getJavascriptInterface("android_xng");
        bridge.handler("jsBridge_xng", null, null);
        // Idling lets any main-thread work the handler queued run before the evaluated script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue()", web.getLastEvaluatedJavascript());
        // The value is a JSON string literal whose content is the call array, so inner quotes are
        // escaped once for JSON and again for Java; public_title has no callbackID, while
        // bus_getBusInfo asks for a reply under cb_1.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"[{\\\"handlerName\\\":\\\"public_title\\\",\\\"data\\\":{\\\"title\\\":\\\"春季活动\\\"}},"
                        + "{\\\"handlerName\\\":\\\"bus_getBusInfo\\\",\\\"callbackID\\\":\\\"cb_1\\\",\\\"data\\\":{}}]\"");
        shadowOf(Looper.getMainLooper()).idle();

        WebViewTitleBar bar = page.findViewById(R.id.js_bridge_title_bar);
        assertEquals("春季活动", bar.getTvCenter().getText().toString());
        // Only cb_1 is expected back, since public_title carries no callbackID.
        String reply = web.getLastEvaluatedJavascript();
        assertTrue(reply, reply.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        // The reply echoes cb_1 as responseID, and the business info is embedded as a string,
        // which is why its quotes appear escaped.
        assertTrue(reply, reply.contains("\"responseID\":\"cb_1\"") && reply.contains("{\\\"id\\\":7}"));

        // The signed-in user's name and avatar.
        bridge.handler("jsBridge_xng", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"[{\\\"handlerName\\\":\\\"bus_getAuthInfo\\\",\\\"callbackID\\\":\\\"cb_2\\\",\\\"data\\\":{}}]\"");
        shadowOf(Looper.getMainLooper()).idle();
        reply = web.getLastEvaluatedJavascript();
        // The reply must carry the nick and the avatar URL the store holds for this user.
        assertTrue(reply, reply.contains("\"nick\":\"小林\"") && reply.contains("\"hurl\":\"" + me.hurl + "\""));

        bridge.handler("jsBridge_xng", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A public_close call without a callbackID is expected to finish the activity.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"[{\\\"handlerName\\\":\\\"public_close\\\"}]\"");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSignedOutVisitorAsksThePageToSignInAndTheLoginScreenOpens() throws Exception {
        // This test makes no signIn call before opening the page.
        cn.garbevel.lanvabex.Screens.server();
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        new WebViewBuilder().from(host).url("https://h5.example/campaign").title("").build();
        WebViewWithJSBridgeActivity page = cn.garbevel.lanvabex.Screens.open(WebViewWithJSBridgeActivity.class, host);
        cn.garbevel.lanvabex.Screens.idle();
        WebView x5 = page.findViewById(R.id.js_bridge_web_view);
        ShadowWebView web = shadowOf((android.webkit.WebView) x5.getView());

        // Signing in takes no parameters, so the page sends the call without data.
        ((JSInteractHandler) web.getJavascriptInterface("android_xng")).handler("jsBridge_xng", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // bus_goLogin carries no data field at all, only its handler name and callbackID.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"[{\\\"handlerName\\\":\\\"bus_goLogin\\\",\\\"callbackID\\\":\\\"cb_1\\\"}]\"");
        shadowOf(Looper.getMainLooper()).idle();
        // The login intent is looked for on the page itself, not on the host that opened it.
        Intent login = shadowOf(page).getNextStartedActivity();
        assertNotNull("no login screen opened", login);
        assertEquals(cn.garbevel.lanvabex.me.activity.LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void whatThePageStoredStaysAfterABusinessCallThePageHandlesItself() throws Exception {
        cn.garbevel.lanvabex.Screens.server();
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        new WebViewBuilder().from(host).url("https://h5.example/campaign").title("").build();
        WebViewWithJSBridgeActivity page = cn.garbevel.lanvabex.Screens.open(WebViewWithJSBridgeActivity.class, host);
        cn.garbevel.lanvabex.Screens.idle();
        WebView x5 = page.findViewById(R.id.js_bridge_web_view);
        ShadowWebView web = shadowOf((android.webkit.WebView) x5.getView());

        // The page keeps the user's answer, reports its own business step, and reads the answer back.
        send(web, "{\\\"handlerName\\\":\\\"func_setStorage\\\",\\\"data\\\":{\\\"key\\\":\\\"quiz_answer\\\",\\\"value\\\":\\\"春游\\\"}}");
        // A business call with no callbackID sits between storing and reading, so the read shows
        // whether the stored value survived it.
        send(web, "{\\\"handlerName\\\":\\\"bus_quizDone\\\",\\\"data\\\":{\\\"score\\\":3}}");
        // func_getStorage asks under cb_3 for the key set two calls earlier; the reply must carry
        // both cb_3 and the value "春游".
        send(web, "{\\\"handlerName\\\":\\\"func_getStorage\\\",\\\"callbackID\\\":\\\"cb_3\\\",\\\"data\\\":{\\\"key\\\":\\\"quiz_answer\\\"}}");
        String reply = web.getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("cb_3") && reply.contains("春游"));
        // The business call must leave the page open.
        assertFalse(page.isFinishing());
    }

    /** The page announces one queued call and the app pulls and runs it. */
    private static void send(ShadowWebView web, String call) {
        ((JSInteractHandler) web.getJavascriptInterface("android_xng")).handler("jsBridge_xng", null, null);
        // The call string must already have its quotes escaped for the enclosing string literal
        // that the next line builds around it.
        shadowOf(Looper.getMainLooper()).idle();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"[" + call + "]\"");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the splash goes on to after its delay. */
    private static Intent next(Activity splash) throws InterruptedException {
        // Each retry advances the main looper's clock by one second, so the splash's delayed start
        // can fire while Robolectric's clock would otherwise stand still.
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity consumes the intent that the loop above only peeked at.
        return shadowOf(splash).getNextStartedActivity();
    }
}
