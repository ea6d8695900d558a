/*
 * Checks the home screen's bottom bar against the stub server. The tabs are fragments in one
 * container, and switching tabs hides and shows them rather than starting activities. shownTab
 * therefore reads the fragment manager to find which one is visible. When signed out, the Me
 * button must start the login screen and leave Discover showing. When signed in, Me and Find swap
 * the shown fragment and start no activity.
 */
package cn.garbevel.lanvabex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.UserSession;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.me.activity.LoginActivity;

/** The bottom bar switches between Discover and Me; Me asks a signed-out user to log in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    /**
     * Returns the simple class name of the first fragment in activity_home_content that is not
     * hidden, or null when none qualifies.
     */
    private static String shownTab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.activity_home_content && !f.isHidden()) {
                return f.getClass().getSimpleName();
            }
        }
        return null;
    }

    @Test
    public void meOpensTheLoginScreenWhenSignedOut() {
        // Clears any session left by an earlier test, since this case depends on being signed out.
        UserSession.logout();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.activity_home_me).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DiscoverFragment", shownTab(activity));
    }

    @Test
    public void signedInTheTabsSwitchBetweenDiscoverAndMe() throws Exception {
        TestServer.signIn("demo", "demo123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("DiscoverFragment", shownTab(activity));
        activity.findViewById(R.id.activity_home_me).performClick();
        // Fragment transactions run on the main looper; idling it lets the switch commit before
        // shownTab reads the fragments.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MeFragment", shownTab(activity));
        Screens.shot(activity, "MainActivity-Me");
        activity.findViewById(R.id.activity_home_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DiscoverFragment", shownTab(activity));
        // Neither tap may start an activity, because the tabs switch inside this one.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
