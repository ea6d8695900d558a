/*
 * Checks that push registration reports the device token and that a link or a clicked notification
 * opens the screen its URL names. Each test starts the test server through Screens.server() and
 * keeps the Robolectric application. The link test walks the launch chain by hand: the
 * SplashActivity built from the link, then the MainActivity built from the splash's started
 * intent, then the player intent that MainActivity starts. The notification test gives a built
 * message straight to the click handler. The started helper drains the queue of started intents
 * until it meets the wanted screen, so any intents before that one are used up.
 */
package cn.garbevel.lanvabex.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.talmevo.jsbridge.WebViewWithJSBridgeActivity;
import com.talmevo.jsbridge.bean.Args;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.splash.SplashActivity;

/**
 * Push registration reports the device token, and a link on the app's host or a clicked
 * notification opens the screen its page_url names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The Robolectric application, taken before each test; it resolves the link against the
     * manifest and is the context the notification handler starts from.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Screens.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theTokenFromTheRegisterCallbackReachesTheServer() throws Exception {
        // The push SDK hands the token to the callback XngApplication registers.
        new XngIUmengRegisterCallback().onSuccess("device-token-1");
        // The only sign checked that the token reached the server is the app's log line on
        // success, so the test polls the captured logs for that prefix until TestServer.await
        // gives up.
        TestServer.await(() -> ShadowLog.getLogs().stream()
                .anyMatch(l -> l.msg != null && l.msg.startsWith("addDevices  success")));
    }

    @Test
    public void anAlbumLinkOpensThePlayerThroughSplashAndMain() {
        // The BROWSABLE category and the package limit resolution to this app's own intent
        // filters, so the assert below shows that the manifest sends this host and path to
        // SplashActivity.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://wx.app.example/lanvabex/album/detail?album_id=7&id=70&profile_mid=3&tpl_id=5"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        analytics.Analytics.put("is_showed_preference", true); // the gender page was shown at an earlier start
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_define).performClick();
        }
        // Three seconds of main-looper time is let pass after the consent so that the splash has
        // started MainActivity before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // MainActivity is built from the exact intent the splash started, so whatever the splash
        // passed on from the link reaches it; idling the looper lets it start the player.
        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = started(home, PlayerDetailActivity.class);
        // The expected array is the query's id, profile_mid, album_id and tpl_id in that order:
        // 70, 3, 7, 5.
        assertArrayEquals(new String[]{"70", "3", "7", "5"}, player.getStringArrayExtra("player_album_msg"));
    }

    @Test
    public void aNotificationForAnUnknownPathOpensTheWebView() throws Exception {
        String url = "https://wx.app.example/lanvabex/no/such/page?x=1";
        // The page_url sits inside custom_info, which is a JSON string rather than an object,
        // under data; the body carries after_open set to go_custom.
        UMessage msg = new UMessage(new JSONObject().put("msg_id", "m1").put("display_type", "notification").put("body", new JSONObject().put("after_open", "go_custom"))
                .put("extra", new JSONObject().put("custom_info",
                        new JSONObject().put("data", new JSONObject().put("page_url", url)).toString())));
        msg.clickOrDismiss = true;
        new XngUmengNotificationClickHandler().handleMessage(app, msg);
        shadowOf(Looper.getMainLooper()).idle();
        // The path matches no known screen, so the expected screen is the JS bridge web view, with
        // the whole URL, query included, in its Args.
        Intent web = started(app, WebViewWithJSBridgeActivity.class);
        assertEquals(url, ((Args) web.getSerializableExtra("args")).getUrl());
    }

    /**
     * Reads started intents in order from the context's shadow; each intent that does not match is
     * thrown away and cannot be read again.
     */
    private static Intent started(android.content.Context from, Class<?> screen) {
        for (Intent i; (i = shadowOf((android.content.ContextWrapper) from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        // Reached only when the queue runs out without a match; assertNotNull on a literal null
        // always fails with a message naming the screen, so the return below is never reached.
        assertNotNull(screen.getSimpleName() + " was not opened", null);
        return null;
    }
}
