package cn.garbevel.lanvabex.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.garbevel.lanvabex.TestServer;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.Screens;
import cn.garbevel.lanvabex.splash.SplashActivity;

/** The first start shows the gender page on the way to the main screen, before any sign-in; the server keeps the pick for the phone. */
@RunWith(RobolectricTestRunner.class)
public class SexChoiceActivityTest {

    private final String phone = "phone-" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        // A new phone: no consent given, no one signed in, the gender page not shown yet.
        TestServer.start();
        Screens.phoneId(phone);
    }

    /** Starts the app from the launcher, agrees to the privacy terms and returns the screen the splash opens. */
    private static Intent launch() throws InterruptedException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_define).performClick();
        }
        // After the consent the splash waits on a timer thread, then two seconds.
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return Screens.next(splash);
    }

    @Test
    public void theFirstStartAsksTheGenderOnceAndKeepsItForThePhone() throws Exception {
        SexChoiceActivity page = Screens.open(launch());
        TextView female = page.findViewById(R.id.tv_female_name);
        TestServer.await(() -> "女".contentEquals(female.getText()));
        // Before a pick only the skip shows; a pick shows 下一步 in its place.
        assertFalse(Screens.shows(page.getWindow().getDecorView(), "下一步"));
        Screens.tap(page.findViewById(R.id.ll_female_layout));
        Screens.tapText(page.getWindow().getDecorView(), "下一步");
        TestServer.await(page::isFinishing);
        // The stand-in keeps the pick under this phone's id.
        assertEquals(2, (int) TestServer.read(st -> st.devices.get(phone).sex));
        Screens.open(MainActivity.class, page);

        // The next start goes straight to the main screen.
        // (The splash ad the main screen started on coming to the front is left unopened.)
        while (Screens.next(page) != null) {
            Screens.idle();
        }
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
