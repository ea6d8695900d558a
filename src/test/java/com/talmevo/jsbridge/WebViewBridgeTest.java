package com.talmevo.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talmevo.jsbridge.utils.WebViewTitleBar;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job 52: an H5 page opened through WebViewBuilder talks to the app over the android_xng bridge
 * (the X5 WebView runs on the framework WebView here, whose shadow stands in for the page's
 * script).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {

    @Test
    public void thePageSetsTheTitleGetsItsBusinessInfoAndClosesItself() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new WebViewBuilder().from(host).url("https://h5.example/campaign").title("").extraBusinessInfo("{\"id\":7}").build();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewWithJSBridgeActivity.class.getName(), intent.getComponent().getClassName());
        WebViewWithJSBridgeActivity page = Robolectric.buildActivity(WebViewWithJSBridgeActivity.class, intent).setup().get();

        WebView x5 = page.findViewById(R.id.js_bridge_web_view);
        ShadowWebView web = shadowOf((android.webkit.WebView) x5.getView());
        assertEquals("https://h5.example/campaign", web.getLastLoadedUrl());

        // The page announces queued calls; the app pulls the queue and runs each call.
        JSInteractHandler bridge = (JSInteractHandler) web.getJavascriptInterface("android_xng");
        bridge.handler("jsBridge_xng", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue()", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"[{\\\"handlerName\\\":\\\"public_title\\\",\\\"data\\\":{\\\"title\\\":\\\"春季活动\\\"}},"
                        + "{\\\"handlerName\\\":\\\"bus_getBusInfo\\\",\\\"callbackID\\\":\\\"cb_1\\\",\\\"data\\\":{}}]\"");
        shadowOf(Looper.getMainLooper()).idle();

        WebViewTitleBar bar = page.findViewById(R.id.js_bridge_title_bar);
        assertEquals("春季活动", bar.getTvCenter().getText().toString());
        String reply = web.getLastEvaluatedJavascript();
        assertTrue(reply, reply.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(reply, reply.contains("\"responseID\":\"cb_1\"") && reply.contains("{\\\"id\\\":7}"));

        bridge.handler("jsBridge_xng", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"[{\\\"handlerName\\\":\\\"public_close\\\"}]\"");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
