package cn.garbevel.lanvabex.me.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiHost;
import app.account.UserSession;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.me.activity.Screens;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.library.net.NetLibary;

/** Job 5: log in by a WeChat QR code; the guide polls the ticket until the server signs it in. */
@RunWith(RobolectricTestRunner.class)
public class FreemeWxLoginGuideFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.resetClicks();
        TestServer.start();
        ApiHost.setEnvironment(2);
        NetLibary.getInstance().init(RuntimeEnvironment.getApplication(), "test", false);
        UserSession.logout();
    }

    @Test
    public void theQrTicketIsPolledUntilTheScanSignsIn() throws Exception {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // What a tap on WeChat login does on a device without WeChat (the HarmonyOS container).
        page.showWxLoginGuide();
        TestServer.await(UserSession::isLoggedIn);
        TextView tip = page.findViewById(R.id.tv_qrcode_tip);
        TestServer.await(() -> "登录成功".contentEquals(tip.getText()));
        assertEquals(UserSession.getMid(), TestServer.start().store().byName("wx_" + ((FreemeWxLoginGuideFragment)
                page.getSupportFragmentManager().findFragmentByTag("FreemeWxLoginGuideFragment")).ticket).mid);
    }
}
