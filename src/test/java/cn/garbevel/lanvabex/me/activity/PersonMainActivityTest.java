/*
 * Drives the profile page against the test server. setUp signs in the demo account and reads lin's
 * mid from the store. open() launches lin's profile and waits for the nick to load, and follows()
 * reads the server's own follow set, so each check rests on server state and not only on the UI.
 * One test follows and then unfollows while tracking the fans count. The other taps follow while
 * signed out, signs in through the login page, and expects the follow to land afterwards.
 */
package cn.garbevel.lanvabex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.UserSession;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.Screens;

/** View a user's profile, follow and unfollow them; the server keeps the follow. */
@RunWith(RobolectricTestRunner.class)
public class PersonMainActivityTest {

    /**
     * Set in setUp from the server: me is the signed-in demo user's mid, and lin is the profile
     * being viewed.
     */
    private long me;
    private long lin;
    private PersonMainActivity page;

    @Before
    public void setUp() throws Exception {
        Screens.server();
        me = TestServer.signIn("demo", "demo123").getMid();
        lin = TestServer.read(st -> st.byName("lin").mid);
    }

    private void open() throws Exception {
        // As an author's avatar on the player page opens it.
        PersonMainActivity.startWithMid(RuntimeEnvironment.getApplication(), lin);
        // startWithMid starts from the application context, so the page is taken from the
        // application's next started intent instead of from an activity.
        page = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The nick appears only once the profile answer arrives, so waiting for it means later
        // reads of the fans count see the loaded profile.
        TestServer.await(() -> "林间小溪".contentEquals(text(R.id.tv_nick)));
    }

    private boolean follows() {
        // Reads the follow from the server store, not from the page, so it is true only once the
        // server holds the follow.
        return TestServer.read(st -> st.users.get(me).following.contains(lin));
    }

    private CharSequence text(int id) {
        return ((TextView) page.findViewById(id)).getText();
    }

    @Test
    public void followThenUnfollow() throws Exception {
        open();
        // The baseline fans count is read before the tap; parseInt throws if the field is not a
        // plain integer, which fails the test.
        int fans = Integer.parseInt(text(R.id.tv_fans_num).toString());
        page.findViewById(R.id.tv_follow).performClick();
        // Waits on the server first, then checks the page: unfollow shows and the count is one
        // higher, so 7 becomes 8.
        TestServer.await(this::follows);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_unFollow).getVisibility());
        assertEquals(String.valueOf(fans + 1), text(R.id.tv_fans_num).toString());
        // Lets the page finish its updates from the first click before unfollow is tapped.
        Screens.settle();
        page.findViewById(R.id.tv_unFollow).performClick();
        // After the unfollow the count goes back to the baseline, so 8 returns to 7.
        TestServer.await(() -> !follows());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_follow).getVisibility());
        assertEquals(String.valueOf(fans), text(R.id.tv_fans_num).toString());
        assertTrue(page.findViewById(R.id.viewpager) != null);
    }

    @Test
    public void aFollowTappedSignedOutIsDoneOnceSignedIn() throws Exception {
        // Signing out first makes the follow tap go through the login page.
        UserSession.logout();
        open();
        page.findViewById(R.id.tv_follow).performClick();
        // The follow tap while signed out starts LoginActivity as the page's next activity.
        LoginActivity login = Screens.open(Screens.next(page));
        // The user and password fields are filled only after this button is tapped and the screen
        // settles.
        login.findViewById(R.id.login_other_btn).performClick();
        Screens.settle();
        ((EditText) login.findViewById(R.id.pw_login_edit_user_et)).setText("demo");
        ((EditText) login.findViewById(R.id.pw_login_edit_pass_et)).setText("demo123");
        login.findViewById(R.id.pw_login_submit_btn).performClick();
        TestServer.await(UserSession::isLoggedIn);
        Screens.settle();
        // No second follow tap is made: signing in alone has to complete the follow.
        TestServer.await(this::follows);
        // Removes the follow from the store so demo does not follow lin in later tests; read needs
        // a value, and remove's boolean serves as one.
        TestServer.read(st -> st.users.get(me).following.remove(lin));
    }
}
