package cn.garbevel.lanvabex.me.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.UserSession;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.me.activity.LoginActivity;

/** Log in by a WeChat QR code; the guide polls the ticket until the scan signs it in. */
@RunWith(RobolectricTestRunner.class)
public class FreemeWxLoginGuideFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        UserSession.logout();
    }

    @Test
    public void theQrTicketIsPolledUntilTheScanSignsIn() throws Exception {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // What a tap on WeChat login does on a device without WeChat (the HarmonyOS container).
        page.showWxLoginGuide();
        Screens.idle();
        FreemeWxLoginGuideFragment guide = (FreemeWxLoginGuideFragment)
                page.getSupportFragmentManager().findFragmentByTag("FreemeWxLoginGuideFragment");
        // The QR code is drawn and polling has begun before WeChat scans it.
        TestServer.await(() -> guide.ivQrcode.getDrawable() != null && guide.pollCount > 0);
        // The page's bar shows 返回 and its title; the QR code is drawn large enough for a phone to scan.
        Screens.assertPictured(guide.ivBack);
        assertEquals("微信扫码登录", guide.tvTitle.getText().toString());
        Screens.assertPictured(guide.ivQrcode);
        assertTrue(guide.ivQrcode.getWidth() >= 400);
        Screens.shot(page, "FreemeWxLoginGuideFragment");
        TestServer.start().scanWxTicket(guide.ticket);
        TestServer.await(UserSession::isLoggedIn);
        assertEquals("登录成功", guide.tvQrcodeTip.getText().toString());
        assertEquals(UserSession.getMid(), (long) TestServer.read(st -> st.byName("wx_" + guide.ticket).mid));
    }
}
