/*
 * Signs in through the password page of the login screen against the stub server. submit builds a
 * fresh LoginActivity and switches it to the password page. It then fills in the name and password
 * and presses submit, returning without waiting. Each test waits for its own outcome. The right
 * password must sign in with the demo account's mid. A wrong one must show the server's message as
 * a toast and leave nobody signed in.
 */
package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.UserSession;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;

/** Log in with account and password on the login screen's password page. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        UserSession.logout();
    }

    private LoginActivity submit(String name, String password) {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.assertOnTop(page.findViewById(R.id.activity_login_nv));
        page.findViewById(R.id.login_other_btn).performClick();
        // The switch to the password page runs on the main looper, so the looper is idled before
        // the page's fields are looked up.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.pw_login_edit_user_et)).setText(name);
        ((EditText) page.findViewById(R.id.pw_login_edit_pass_et)).setText(password);
        page.findViewById(R.id.pw_login_submit_btn).performClick();
        return page;
    }

    @Test
    public void theRightPasswordSignsTheAccountIn() throws Exception {
        // The name has spaces on both ends, and sign-in must still succeed as demo.
        submit(" demo ", "demo123");
        TestServer.await(UserSession::isLoggedIn);
        // The session's mid must equal the stored demo user's mid, not just be set.
        assertEquals(TestServer.start().store().byName("demo").mid, UserSession.getMid());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndSignsNobodyIn() throws Exception {
        submit("demo", "wrong");
        TestServer.await(() -> "账号或密码错误".equals(Screens.toast()));
        assertFalse(UserSession.isLoggedIn());
    }
}
