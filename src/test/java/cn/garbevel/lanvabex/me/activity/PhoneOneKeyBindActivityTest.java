package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.umeng.umverify.listener.UMTokenResultListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import cn.garbevel.lanvabex.TestServer;
import stubserver.AppServer;
import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** Job 7: bind the phone by the carrier's one-key token; without one the manual page opens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOneKeyBindActivityTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Store.User u = server.store().newUser("onekey" + System.nanoTime(), "pw-123456", "");
        TestServer.signIn(u.name, "pw-123456");
    }

    @Test
    public void theCarriersTokenBindsThePhoneAndClosesThePage() throws Exception {
        PhoneOneKeyBindActivity page = Robolectric.buildActivity(PhoneOneKeyBindActivity.class).setup().get();
        Screens.shot(page, "PhoneOneKeyBindActivity");
        // The carrier stand-in answers "unavailable" first: the manual bind page opens.
        Screens.idle();
        assertEquals(PhoneManualBindActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(page.isFinishing());

        // A carrier that can vouch for the number answers with a token.
        UMTokenResultListener carrier = ReflectionHelpers.getField(page, "tokenListener");
        carrier.onTokenSuccess("{\"code\":\"600000\",\"token\":\"um-tok\"}");
        TestServer.await(page::isFinishing);
        assertEquals(-1, shadowOf(page).getResultCode());
        assertFalse(server.store().users.get(app.account.UserSession.getMid()).phone.isEmpty());
    }
}
