/*
 * Covers two ways of ending a session from the settings screen. setUp makes a fresh user on the
 * stub server with a nanoTime suffix, so names do not collide in a shared store, and signs that
 * user in. The user record is kept so the tests can read its mid and its deleted flag. Logging out
 * must clear the local session at once and remove the user's token on the server. Deleting the
 * account goes through a confirm dialog, where cancelling changes nothing.
 */
package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.UserSession;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import stubserver.AppServer;
import stubserver.Store;
import cn.garbevel.lanvabex.Screens;

/** Log out from the settings; delete the account from account management. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {

    private AppServer server;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        user = server.store().newUser("acct" + System.nanoTime(), "pw-123456", "");
        TestServer.signIn(user.name, "pw-123456");
    }

    @Test
    public void logOutEndsTheSessionHereAndOnTheServer() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.setting_logout_tv).performClick();
        assertFalse(UserSession.isLoggedIn());
        assertTrue(settings.isFinishing());
        // The server side may finish after the click returns, so the test waits until no token
        // maps to this user's mid.
        TestServer.await(() -> TestServer.read(st -> !st.tokens.containsValue(user.mid)));
    }

    @Test
    public void deletingTheAccountAsksFirstThenRemovesItAndLogsOut() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.setting_normal_account).performClick();
        AccountManagerActivity page = Screens.open(AccountManagerActivity.class, settings);
        Screens.shot(page, "AccountManagerActivity");
        page.findViewById(R.id.setting_logoff).performClick();
        Screens.tapInDialog("取消");
        // Checked before the second tap, so the later deletion is known to come from the confirm
        // button.
        assertFalse(user.deleted);
        page.findViewById(R.id.setting_logoff).performClick();
        Screens.tapInDialog("确认");
        TestServer.await(() -> user.deleted);
        assertFalse(UserSession.isLoggedIn());
        assertTrue(page.isFinishing());
        // Lets queued main-looper work run; after that, the settings screen that opened account
        // management must also be finishing.
        Screens.idle();
        assertTrue(settings.isFinishing());
    }
}
