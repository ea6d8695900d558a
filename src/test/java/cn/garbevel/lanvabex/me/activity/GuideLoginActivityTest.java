/*
 * Checks the first-start login guide of the ma_upload store channel. setUp signs out and switches
 * the store name, and tearDown restores xng_store. The test builds WXEntryActivity and hands it an
 * auth response carrying a code, then waits for the session to appear. Once signed in, the guide
 * must finish and open album making. A second start of MainActivity, signed out again, must start
 * no guide, so the guide shows only on the first start.
 */
package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.UserSession;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.album.ProductMainActivity;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.wxapi.WXEntryActivity;
import config.AppSettings;
import cn.garbevel.lanvabex.Screens;

/** The ma_upload channel shows the WeChat login guide once, on the first start; signed in, it goes on to album making. */
@RunWith(RobolectricTestRunner.class)
public class GuideLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        UserSession.logout();
        AppSettings.setStoreName("ma_upload");
    }

    @After
    public void tearDown() {
        // Runs even when the test fails, so the ma_upload channel does not carry over into the
        // next test.
        AppSettings.setStoreName("xng_store");
    }

    @Test
    public void theFirstStartShowsTheGuideWhoseWeChatLoginSignsIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GuideLoginActivity guide = Screens.open(GuideLoginActivity.class, main);
        Screens.shot(guide, "GuideLoginActivity");
        guide.findViewById(R.id.login_wx_btn).performClick();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "guide1";
        // onResp is called directly with a SendAuth response carrying a code, so no other app
        // takes part.
        entry.onResp(resp);
        TestServer.await(UserSession::isLoggedIn);
        Screens.idle();
        assertTrue(guide.isFinishing());
        // Signed in, the guide goes on to make an album, not to the login page again.
        Screens.open(ProductMainActivity.class, guide);

        UserSession.logout();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next;
        // Drains every intent the second start launched; if any of them targets the guide, the
        // test fails.
        while ((next = shadowOf(again).getNextStartedActivity()) != null) {
            assertTrue(!GuideLoginActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
