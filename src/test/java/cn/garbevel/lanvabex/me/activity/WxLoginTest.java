/*
 * Signs in through WeChat by calling WXEntryActivity.onResp directly with a SendAuth.Resp built in
 * the test. setUp logs out, so each test starts signed out. With errCode 0 and a code, the
 * session's mid becomes that of the store user named "wx_" plus the code. With errCode -2 a toast
 * shows and nobody signs in. In both cases the entry screen finishes.
 */
package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.UserSession;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.wxapi.WXEntryActivity;
import cn.garbevel.lanvabex.Screens;

/** Log in with WeChat (the WeChat app's answer is the stand-in's: an auth code). */
@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        UserSession.logout();
    }

    @Test
    public void theAgreementMustBeTickedThenWeChatsCodeSignsIn() throws Exception {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Before the agreement is ticked, the WeChat button only shows a toast.
        page.findViewById(R.id.login_wx_btn).performClick();
        assertEquals("请阅读并同意协议", Screens.toast());
        // The agreement box the screen shows (the binding reads rb_btn).
        Screens.tap(page.findViewById(R.id.rb_btn));
        assertTrue(((CheckBox) page.findViewById(R.id.rb_btn)).isChecked());
        page.findViewById(R.id.login_wx_btn).performClick();

        // WeChat answers by opening the app's entry screen with the auth code.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "c0de3";
        entry.onResp(resp);
        TestServer.await(UserSession::isLoggedIn);
        // The signed-in mid is the one stored for wx_c0de3, the prefix joined to the code given in
        // resp.
        assertEquals(TestServer.start().store().byName("wx_c0de3").mid, UserSession.getMid());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aCancelledAuthorisationSignsNobodyIn() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // Code -2 is taken as cancelled: the screen toasts, finishes, and the session stays signed
        // out.
        resp.errCode = -2;
        entry.onResp(resp);
        assertEquals("您已取消授权", Screens.toast());
        assertFalse(UserSession.isLoggedIn());
        assertTrue(entry.isFinishing());
    }
}
